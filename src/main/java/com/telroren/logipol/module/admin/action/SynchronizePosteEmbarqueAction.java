/*
 * Delegates poste embarqué synchronization to the admin UI and rewraps an AdminException as an
 * ActionException with a fixed message. canExecute rejects the action when no poste embarqué
 * connection can be created, adding a message only if result is non-null.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.AdminUI;

public class SynchronizePosteEmbarqueAction extends DefaultAction {

	public void execute() throws ActionException {
		AdminUI moduleUI = (AdminUI) getModuleUI();
		try {
			moduleUI.synchronizePosteEmbarque();
		} catch (AdminException e) {
			throw new ActionException("Erreur lors de la synchronisation",e);
		}
	}

	/**
	 * Unlike the transfer actions, this class runs no progress monitor and shows no result pane
	 * itself.
	 */
	public boolean canExecute(IValidationResult result) throws ActionException {
		boolean canExecute = true;
				
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI())
				.getModule();

		// Test de la connexion au poste embarqué
		if (!moduleAdmin.canCreatePosteEmbarqueConnection()) {
			String message = "Impossible d'établir une connexion avec la base du poste embarqué";
			canExecute = false;
			
			if (result != null) {
				result.reject(message);
			}			
		}
		
		return canExecute;
	}

}
