/*
 * Enables the poste-embarqué-to-base action only when all of these hold: not in poste embarqué
 * mode, not in config mode, the "PE0" license is available, and a poste embarqué connection can be
 * created. It re-evaluates on property changes but never sets a rejection message.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.core.ui.DefaultActionActivator;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.AdminUI;

public class PosteEmbarqueToBaseActionActivator extends DefaultActionActivator {

	public PosteEmbarqueToBaseActionActivator() {
		// Stays inactive until modularize computes the real state.
		setCanActivate(false);
	}

	public void modularize(IModuleUI moduleUI) {
		super.modularize(moduleUI);
	
		// poste embarque mode can connect
		if (isModeCompatible()) {			
			// propertie change listener
			IPropertiesProvider propertiesProvider = (IPropertiesProvider) getContext()
					.get("posteEmb.properties");
			// Registered only when compatible, so if the license is missing at startup, later
			// property changes never re-enable the action.
			propertiesProvider
					.addPropertiesProviderListener(new IPropertiesProvider.IListener() {
						public void propertiesChanged() {
							setCanActivate(onCanActivate());
							fireEvent(2);
						}
					});
		}				
		
		// initialize state from the current
		setCanActivate(onCanActivate());
	}

	protected boolean onCanActivate() {
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI()).getModule();
		boolean canActivate = false;
		
		if (isModeCompatible()) {
			canActivate = moduleAdmin.canCreatePosteEmbarqueConnection();
		} 

		return canActivate;
	}

	private boolean isModeCompatible() {
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI()).getModule();
		// The license lookup runs on every call, even when a mode check fails.
		boolean isLicenseAvailable = moduleAdmin.getLicenseManager().isLicenseAvailable("PE0");		
		
		
		return !moduleAdmin.isPosteEmbarqueMode() && !moduleAdmin.isConfigMode() && isLicenseAvailable;
	}

}
