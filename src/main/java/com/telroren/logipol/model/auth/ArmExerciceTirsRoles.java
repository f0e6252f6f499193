/*
 * Declares the creation, modification, consultation and printing roles for ArmExerciceTirs
 * records. It resolves a basic mode to one of them, and callers obtain the resolver through a
 * shared instance that is made on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArmExerciceTirs;

/**
 * Rôles liés à l'entitée ArmExerciceTirs.
 *
 */
public class ArmExerciceTirsRoles implements ILogipolRoles {
	
	/**
	 * Each role couples ArmExerciceTirs with one mode and is built once, at class load, so the
	 * same instance answers every request.
	 */
	public static final IRole CREATION = new DefaultRole( ArmExerciceTirs.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( ArmExerciceTirs.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( ArmExerciceTirs.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( ArmExerciceTirs.class, BasicModeEnum.IMPRESSION );
	
	static ArmExerciceTirsRoles sharedInstance;
	
	public static ArmExerciceTirsRoles sharedInstance() {
		// Construction happens only while the field is null, so after the first call the existing
		// object is returned.
		if ( sharedInstance == null ) {
			sharedInstance = new ArmExerciceTirsRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// A mode other than the four listed, or a null one, gives null here rather than an error.
		return null;
	}
}
