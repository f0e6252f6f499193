/*
 * Runs the admin module's baseToPosteEmbarque transfer under a progress monitor supplied by the
 * module UI, and collects its messages in a MessagesValidationResult. That result is shown in a
 * "Synchronisation" pane only when it holds records. canExecute is the gate: it returns false,
 * with a rejection message, when the module cannot create a poste embarqué connection.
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

public class BaseToPosteEmbarqueAction extends DefaultAction {

	public void execute() throws ActionException {
		AdminUI moduleUI = (AdminUI) getModuleUI();
		final ModuleAdmin moduleAdmin = (ModuleAdmin) moduleUI.getModule();

		final MessagesValidationResult result = new MessagesValidationResult(
				"Récupération des données du poste embarqué");
		// The runnable may only throw InvocationTargetException or InterruptedException, so an
		// AdminException from the transfer leaves wrapped in an InvocationTargetException. result
		// is final so the anonymous class can fill it.
		moduleUI.execute(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					moduleAdmin.baseToPosteEmbarque(monitor, true, result);
				} catch (AdminException e) {
					InvocationTargetException ite = new InvocationTargetException(
							e);
					throw ite;
				}
			}
		});

		// An empty result means no messages were recorded, so no dialog is opened.
		if (result.hasRecords()) {
			ValidationResultPane.showValidationResult(
					moduleUI.getFrame(), "Synchronisation", result);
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
			
			// result may be null when the caller only wants the boolean; the answer is still
			// false, just with no message.
			if (result != null) {
				result.reject(message);
			}			
		}
		
		return canExecute;
	}

	

}
