package com.telroren.logipol.module.procedure.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;

/**
 * Action de la procédure PV Mise en bière, sans effet.
 */
public class DisplayProcedurePvMiseBiereAction extends DefaultActionUIDelegate {
	/**
	 * Intentionally empty body: triggering this action neither opens a window nor throws.
	 */
	public void execute(IActionUI ui) throws ActionException {
	}
}
