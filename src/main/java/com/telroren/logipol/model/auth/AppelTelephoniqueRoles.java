/*
 * Defines the creation, modification, consultation and printing roles for AppelTelephonique
 * records. It resolves a basic mode to the matching role through getRole, which is reached via a
 * shared, lazily built instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.AppelTelephonique;

/**
 * Rôles liés à l'entitée AppelTelephonique.
 *
 */
public class AppelTelephoniqueRoles implements ILogipolRoles {
	
	/**
	 * All four roles are fixed when the class loads, each tying AppelTelephonique to one mode, so
	 * the same objects come back on every call.
	 */
	public static final IRole CREATION = new DefaultRole( AppelTelephonique.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( AppelTelephonique.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( AppelTelephonique.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( AppelTelephonique.class, BasicModeEnum.IMPRESSION );
	
	static AppelTelephoniqueRoles sharedInstance;
	
	public static AppelTelephoniqueRoles sharedInstance() {
		// The null check builds the object on first use only; after that the stored reference is
		// handed back.
		if ( sharedInstance == null ) {
			sharedInstance = new AppelTelephoniqueRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// This is reached for a null mode or any unlisted mode, so callers must handle a null
		// role.
		return null;
	}
}
