/*
 * Runs the admin module's posteEmbarqueToBase transfer, the reverse of the base-to-poste action,
 * under the module UI's progress monitor. The collected messages are shown in a "Synchronisation"
 * pane when any were recorded. canExecute refuses when no poste embarqué connection can be
 * created.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.AdminUI;

import java.lang.reflect.InvocationTargetException;

public class PosteEmbarqueToBaseAction extends DefaultAction {
	
	public void execute() throws ActionException {
		AdminUI moduleUI = (AdminUI) getModuleUI();
		final ModuleAdmin moduleAdmin = (ModuleAdmin) moduleUI.getModule();
		
		final MessagesValidationResult result = new MessagesValidationResult("Récupération des données du poste embarqué");
		// run's signature does not allow AdminException, so it is passed out wrapped in an
		// InvocationTargetException.
		moduleUI.execute(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					moduleAdmin.posteEmbarqueToBase(monitor, result);
				} catch (AdminException e) {
					InvocationTargetException ite = new InvocationTargetException(e);
					throw ite;
				}
			}
		});
		
		// Nothing is shown when the transfer recorded no messages.
		if (result.hasRecords()) {
			ValidationResultPane.showValidationResult(moduleUI.getFrame(), "Synchronisation", result);
		}			
		
	}

	public boolean canExecute(IValidationResult result) throws ActionException {
		boolean canExecute = true;
				
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI())
				.getModule();

		// Test de la connexion au poste embarqué
		if (!moduleAdmin.canCreatePosteEmbarqueConnection()) {
			String message = "Impossible d'établir une connexion avec la base du poste embarqué";
			canExecute = false;
			
			// A null result still yields false, only without a message.
			if (result != null) {
				result.reject(message);
			}			
		}
		
		return canExecute;
	}
}
