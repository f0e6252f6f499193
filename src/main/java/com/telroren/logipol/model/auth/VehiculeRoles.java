/*
 * Holds four roles for the Vehicule model class, one per basic mode, and returns the matching one
 * from getRole on a shared instance created when first requested.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;


@SuppressWarnings("all")
public class VehiculeRoles implements ILogipolRoles {
	
	static VehiculeRoles sharedInstance;
	/**
	 * Runs first among the static initializers: vehiculeClass is still null, so this one calls
	 * classForName and stores the result for MODIFICATION, CONSULTATION and IMPRESSION.
	 */
	public static final IRole CREATION = new DefaultRole(VehiculeRoles.vehiculeClass == null ? (VehiculeRoles.vehiculeClass = classForName("com.telroren.logipol.model.Vehicule")) : VehiculeRoles.vehiculeClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(VehiculeRoles.vehiculeClass == null ? (VehiculeRoles.vehiculeClass = classForName("com.telroren.logipol.model.Vehicule")) : VehiculeRoles.vehiculeClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(VehiculeRoles.vehiculeClass == null ? (VehiculeRoles.vehiculeClass = classForName("com.telroren.logipol.model.Vehicule")) : VehiculeRoles.vehiculeClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(VehiculeRoles.vehiculeClass == null ? (VehiculeRoles.vehiculeClass = classForName("com.telroren.logipol.model.Vehicule")) : VehiculeRoles.vehiculeClass, BasicModeEnum.IMPRESSION);
	/**
	 * Having no initializer, this declaration does not overwrite the Class stored by the constants
	 * above, even though it comes after them.
	 */
	static Class vehiculeClass;

	/**
	 * The first call creates the instance; every later call returns that same object.
	 */
	public static VehiculeRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new VehiculeRoles();
		}

		return sharedInstance;
	}

	public IRole getRole(BasicModeEnum m) {

		if (BasicModeEnum.CREATION.equals(m))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(m))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(m))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(m))
			return IMPRESSION;

		// Reached for null or for any mode other than the four tested above, so callers get no
		// role.
		return null;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
