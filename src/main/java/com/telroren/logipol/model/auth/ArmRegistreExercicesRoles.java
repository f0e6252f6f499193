/*
 * Keeps the creation, modification, consultation and printing roles for ArmRegistreExercices
 * records. getRole chooses the role matching a basic mode, and sharedInstance returns one instance
 * that is created lazily for callers.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArmRegistreExercices;

/**
 * Rôles liés à l'entitée ArmRegistreExercices.
 *
 */
public class ArmRegistreExercicesRoles implements ILogipolRoles {
	
	/**
	 * Each constant links ArmRegistreExercices to one mode and is made a single time, at class
	 * load, so repeated lookups give back the same role objects.
	 */
	public static final IRole CREATION = new DefaultRole( ArmRegistreExercices.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( ArmRegistreExercices.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( ArmRegistreExercices.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( ArmRegistreExercices.class, BasicModeEnum.IMPRESSION );
	
	static ArmRegistreExercicesRoles sharedInstance;
	
	public static ArmRegistreExercicesRoles sharedInstance() {
		// The instance is created only while this field is null; later calls get the same object.
		if ( sharedInstance == null ) {
			sharedInstance = new ArmRegistreExercicesRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// A null mode, or one that matches none of the four checks, ends here and returns null,
		// which callers need to expect.
		return null;
	}
}
