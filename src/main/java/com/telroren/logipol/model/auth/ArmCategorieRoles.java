/*
 * Supplies a fixed role for each of the four basic modes on ArmCategorie records. getRole picks
 * the role matching a given mode, and sharedInstance gives callers one lazily created instance to
 * call it on.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArmCategorie;

/**
 * Rôles liés à l'entitée ArmCategorie.
 *
 */
public class ArmCategorieRoles implements ILogipolRoles {
	
	/**
	 * These four roles are created once, when the class is loaded, each combining ArmCategorie
	 * with a single mode, so lookups return identical objects.
	 */
	public static final IRole CREATION = new DefaultRole( ArmCategorie.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( ArmCategorie.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( ArmCategorie.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( ArmCategorie.class, BasicModeEnum.IMPRESSION );
	
	static ArmCategorieRoles sharedInstance;
	
	public static ArmCategorieRoles sharedInstance() {
		// The first call creates the instance; every following call returns the stored one.
		if ( sharedInstance == null ) {
			sharedInstance = new ArmCategorieRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// Any mode not matched above, including null, reaches this line and returns null.
		return null;
	}
}
