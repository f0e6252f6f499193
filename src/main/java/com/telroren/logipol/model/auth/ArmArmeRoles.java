/*
 * Exposes the per-mode roles for ArmArme: creation, modification, consultation and printing. It
 * turns a basic mode into its role via a single shared instance, which is created on first
 * request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArmArme;

/**
 * Rôles liés à l'entitée ArmArme.
 *
 */
public class ArmArmeRoles implements ILogipolRoles {
	
	/**
	 * Each constant binds ArmArme to one mode and is created once, when the class is loaded.
	 */
	public static final IRole CREATION = new DefaultRole( ArmArme.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( ArmArme.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( ArmArme.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( ArmArme.class, BasicModeEnum.IMPRESSION );
	
	static ArmArmeRoles sharedInstance;
	
	public static ArmArmeRoles sharedInstance() {
		// The object is built only when this field is still null; later calls reuse it.
		if ( sharedInstance == null ) {
			sharedInstance = new ArmArmeRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// Modes outside the four checked above, and a null mode, produce null here instead of an
		// exception.
		return null;
	}
}
