/*
 * Opens the consultation window for rapport procedures. The one method gets the module UI as a
 * ProcedureUI and forwards to its consultRapports method.
 */
package com.telroren.logipol.module.procedure.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.ProcedureUI;

/**
 * Affiche la fenêtre de consultation des procédures rapport
 */
public class ConsultationProcedureRapportAction extends DefaultActionUIDelegate {
	public void execute(IActionUI ui) throws ActionException {
		// The ui argument is ignored, and the target comes from getModuleUI(). A module UI that is
		// not a ProcedureUI raises ClassCastException before the try.
		ProcedureUI ui_ = (ProcedureUI) getModuleUI();
		try {
			ui_.consultRapports();
		} catch (ProcedureException ex) {
			// Wraps the checked ProcedureException, because execute may only declare
			// ActionException.
			throw new ActionException(ex);
		}
	}
}
