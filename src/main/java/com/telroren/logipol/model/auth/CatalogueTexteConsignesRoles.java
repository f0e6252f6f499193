/*
 * Maps four access modes to fixed role objects bound to the CatalogueTexteConsignes entity class;
 * callers take the lazily built shared instance and ask it for a mode's role.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.CatalogueTexteConsignes;

/**
 * Classe permettant de gerer les droits sur l'entite {@link CatalogueTexteConsignes}.
 * 
 */
public class CatalogueTexteConsignesRoles implements ILogipolRoles {
	
	public static final IRole CREATION = new DefaultRole(CatalogueTexteConsignes.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(CatalogueTexteConsignes.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(CatalogueTexteConsignes.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(CatalogueTexteConsignes.class, BasicModeEnum.IMPRESSION);
	
	static CatalogueTexteConsignesRoles sharedInstance;

	/**
	 * Creates the instance on the first call, then keeps returning it while the package-visible
	 * field stays set.
	 */
	public static CatalogueTexteConsignesRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new CatalogueTexteConsignesRoles();
		}
		
		return sharedInstance; 
	}

	public IRole getRole(BasicModeEnum mode) {
		if (BasicModeEnum.CREATION.equals(mode)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(mode)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(mode)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(mode)) {
			return IMPRESSION;
		}
		// Null or any other mode ends here, because each test calls equals on the constant, not on
		// the argument.
		return null;
	}	
	
}
