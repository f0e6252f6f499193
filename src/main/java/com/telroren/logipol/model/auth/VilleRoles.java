/*
 * Exposes role constants for the Ville model class, one per basic mode, and maps a requested mode
 * to its constant through a single instance built on first request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;


@SuppressWarnings("all")
public class VilleRoles implements ILogipolRoles {
	
	static VilleRoles sharedInstance;
	/**
	 * Static initializers run top to bottom, so this first constant triggers the Class.forName
	 * lookup and caches the result in villeClass; the qualified reference is what allows reading a
	 * field declared later.
	 */
	public static final IRole CREATION = new DefaultRole(VilleRoles.villeClass == null ? (VilleRoles.villeClass = classForName("com.telroren.logipol.model.Ville")) : VilleRoles.villeClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(VilleRoles.villeClass == null ? (VilleRoles.villeClass = classForName("com.telroren.logipol.model.Ville")) : VilleRoles.villeClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(VilleRoles.villeClass == null ? (VilleRoles.villeClass = classForName("com.telroren.logipol.model.Ville")) : VilleRoles.villeClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(VilleRoles.villeClass == null ? (VilleRoles.villeClass = classForName("com.telroren.logipol.model.Ville")) : VilleRoles.villeClass, BasicModeEnum.IMPRESSION);
	static Class villeClass;

	public static VilleRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new VilleRoles();
		}

		return sharedInstance;
	}

	/**
	 * Example: getRole(BasicModeEnum.CONSULTATION) fails the first two tests and returns
	 * CONSULTATION at the third.
	 */
	public IRole getRole(BasicModeEnum m) {

		if (BasicModeEnum.CREATION.equals(m))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(m))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(m))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(m))
			return IMPRESSION;

		return null;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Rethrown as an Error with the lookup failure as its cause, since a static
			// initializer cannot throw a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
