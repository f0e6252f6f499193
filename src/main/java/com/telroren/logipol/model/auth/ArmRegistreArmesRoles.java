/*
 * Provides one role per basic mode (creation, modification, consultation, printing) for
 * ArmRegistreArmes records. It maps a requested mode to its role, and callers use a single shared
 * instance that is created the first time it is asked for.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArmRegistreArmes;

/**
 * Rôles liés à l'entitée ArmRegistreArmes.
 *
 */
public class ArmRegistreArmesRoles implements ILogipolRoles {
	
	/**
	 * The four roles each join ArmRegistreArmes to one mode and are created once, when the class
	 * loads.
	 */
	public static final IRole CREATION = new DefaultRole( ArmRegistreArmes.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( ArmRegistreArmes.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( ArmRegistreArmes.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( ArmRegistreArmes.class, BasicModeEnum.IMPRESSION );
	
	static ArmRegistreArmesRoles sharedInstance;
	
	public static ArmRegistreArmesRoles sharedInstance() {
		// On the first call the field is null, so the object is built; afterwards the saved one is
		// reused.
		if ( sharedInstance == null ) {
			sharedInstance = new ArmRegistreArmesRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// Unlisted modes and a null argument fall through to this null result, because the
		// constant-first comparisons cannot throw.
		return null;
	}
}
