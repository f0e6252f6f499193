package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;

/**
 * Role set for the GestionService module pack; it defines no roles of its own, so the locked
 * shared instance is empty.
 */
public class ModulePackGestionServiceRoleSet extends DefaultRoleSet {
	
	/** singleton instance */
	static ModulePackGestionServiceRoleSet sharedInstance;
	
	/**
	 * Accès à l'instance partagée de l'ensemble de roles associé au modulepack GestionService
	 */
	public static ModulePackGestionServiceRoleSet sharedInstance() {
		// Same unsynchronized lazy creation as the other packs; concurrent first calls may build
		// more than one instance.
		if (sharedInstance == null) {
			sharedInstance = new ModulePackGestionServiceRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	/** constructeur protégé */
	protected ModulePackGestionServiceRoleSet() {
		super("ModulePackGestionServiceRoleSet");
		// onReset adds nothing here, so the set stays empty when locked.
		onReset();
	}
	
	/**
	 * réinitialise les masques liés à l'ensemble de rôles
	 */
	protected void onReset() {

	}
	
}
