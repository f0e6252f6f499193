/*
 * Opens a new PvExcesVitesse procedure. It looks up the properties ProcedureUtil holds under the
 * key "PvExcesVitesse" and passes them to ProcedureUI.createRapport with the callback from
 * CallbackUtil.nullCallback().
 */
package com.telroren.logipol.module.procedure.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.core.util.CallbackUtil;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ProcedureUtil;
import com.telroren.logipol.module.procedure.ui.ProcedureUI;

/**
 * Ouvre la procédure PV Excès de vitesse.
 */
public class DisplayProcedurePvExcesVitesseAction extends DefaultActionUIDelegate {
	public void execute(IActionUI ui) throws ActionException {
		// The ui argument is ignored. A module UI of another type makes this cast fail with
		// ClassCastException.
		ProcedureUI ui_ = (ProcedureUI) getModuleUI();
		try {
			ui_.createRapport(ProcedureUtil.getProperties("PvExcesVitesse"), CallbackUtil.nullCallback());
		} catch (ProcedureException ex) {
			// Failures from the lookup or from createRapport reach the caller as an
			// ActionException.
			throw new ActionException(ex);
		}
	}
}
