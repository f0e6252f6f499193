/*
 * Opens the creation window for a vacation funéraire procedure. The one method gets the module UI
 * as a ProcedureUI and forwards to its displayVacationFuneraire method.
 */
package com.telroren.logipol.module.procedure.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.ProcedureUI;

/**
 * Affiche la fenêtre de création de procédure de vacation funéraire.
 */
public class DisplayProcedureVacationFuneraireAction extends DefaultActionUIDelegate {
	public void execute(IActionUI ui) throws ActionException {
		// The ui argument is ignored. The cast raises ClassCastException if the module UI is not a
		// ProcedureUI.
		ProcedureUI ui_ = (ProcedureUI) getModuleUI();
		try {
			ui_.displayVacationFuneraire();
		} catch (ProcedureException ex) {
			// Rethrows as ActionException, the only checked type execute declares.
			throw new ActionException(ex);
		}
	}
}
