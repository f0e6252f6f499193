/*
 * Decides whether poste embarqué actions are enabled and keeps that decision current. In a
 * compatible launch mode, modularize registers property and license listeners that recompute
 * onCanActivate and fire an event; it then always sets the initial state. onCanActivate chains
 * three checks, and each failing check sets the rejection message that explains the refusal.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.core.auth.ILicenseChangeListener;
import com.telroren.logipol.core.auth.LicenseChangeEvent;
import com.telroren.logipol.core.ui.DefaultActionActivator;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.AdminUI;

public class PosteEmbarqueActionActivator extends DefaultActionActivator {

	/**
	 * Starts with the connection-failure message and sets, as the deactivation overlay, an icon
	 * loaded relative to this class.
	 */
	public PosteEmbarqueActionActivator() {
		setRejectionMessage(default_message);
		setDeactivateOverlayIcon(PosteEmbarqueActionActivator.class
				.getResource("resources/disconnectOverlay.png"));
	}

	public void modularize(IModuleUI moduleUI) {
		super.modularize(moduleUI);
	
		// poste embarque mode can connect
		if (isModeCompatible()) {					
			// propertie change listener
			IPropertiesProvider propertiesProvider = (IPropertiesProvider) getContext()
					.get("posteEmb.properties");
			// Listeners are attached only in a compatible mode. In poste embarqué or config mode,
			// the state set at the end of this method is never recomputed by them.
			propertiesProvider
					.addPropertiesProviderListener(new IPropertiesProvider.IListener() {
						public void propertiesChanged() {
							setCanActivate(onCanActivate());
							fireEvent(2);
						}
					});
			// license change listener
			ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) moduleUI).getModule();
			moduleAdmin.getLicenseManager().addLicenseChangeListener(new ILicenseChangeListener() {
				public void licenseChanged(LicenseChangeEvent event) {
					setCanActivate(onCanActivate());
					fireEvent(2);
				}
			});
		}
			
		// initialize state from the current
		setCanActivate(onCanActivate());
	}



	/**
	 * The order of checks decides the message. A missing license sets license_message and skips
	 * the rest. A license with an incompatible mode sets invalidmode_message. If both pass but no
	 * connection can be made, default_message is set. Example: license present and config mode on
	 * gives false with "Mode de lancement incompatible".
	 */
	protected boolean onCanActivate() {
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI()).getModule();
		boolean canActivate = false;
		
		if (isPosteEmbarqueAvailable() && isModeCompatible()) {
			// Test de la connexion au poste embarqué sinon on grise le menu
			canActivate = moduleAdmin.canCreatePosteEmbarqueConnection();
			if (!canActivate) {
				setRejectionMessage(default_message);
			}
		}

		return canActivate;
	}

	private boolean isPosteEmbarqueAvailable() {
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI()).getModule();
		boolean posteEmbarqueAvailable = moduleAdmin.isPosteEmbarqueAvailable();

		if (!posteEmbarqueAvailable) {
			setRejectionMessage(license_message);
		}

		return posteEmbarqueAvailable;
	}

	private boolean isModeCompatible() {
		ModuleAdmin moduleAdmin = (ModuleAdmin) ((AdminUI) getModuleUI()).getModule();
		boolean modeCompatible = !moduleAdmin.isPosteEmbarqueMode() && !moduleAdmin.isConfigMode();

		if (!modeCompatible) {
			setRejectionMessage(invalidmode_message);
		}

		return modeCompatible;
	}

	/**
	 * Package-level, non-final message texts used by the checks above.
	 */
	static String default_message = "Impossible d'établir une connexion avec le poste embarqué";
	static String license_message = "Pas de licence enregistrée pour le poste embarqué";
	static String invalidmode_message = "Mode de lancement incompatible";
}
