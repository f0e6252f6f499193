package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;

/**
 * Role set for the ModulesCarto module pack; onReset adds no roles, so the shared instance is
 * empty once locked.
 */
public class ModulePackModulesCartoRoleSet extends DefaultRoleSet {
	
	/** singleton instance */
	static ModulePackModulesCartoRoleSet sharedInstance;
	
	/**
	 * Accès à l'instance partagée de l'ensemble de roles associé au modulepack ModulesCarto
	 */
	public static ModulePackModulesCartoRoleSet sharedInstance() {
		// Unsynchronized lazy creation, like the other packs: concurrent first calls can each
		// build and lock their own instance.
		if (sharedInstance == null) {
			sharedInstance = new ModulePackModulesCartoRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	/** constructeur protégé */
	protected ModulePackModulesCartoRoleSet() {
		super("ModulePackModulesCartoRoleSet");
		onReset();
	}
	
	/**
	 * réinitialise les masques liés à l'ensemble de rôles
	 */
	protected void onReset() {

	}
    
}
