/*
 * Produces the role set for one model class: CREATION, MODIFICATION, CONSULTATION and IMPRESSION,
 * each built from the class and its mode. The static initialization of the constants loads the
 * class by name once and caches it for reuse. getRole compares the requested mode against the four
 * in turn and returns the first match, or null when none matches.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ChienPermisRoles implements ILogipolRoles {

	static ChienPermisRoles sharedInstance;

	/**
	 * Assigned during the first constant's initialization; the later three take the cached value
	 * instead of calling classForName again.
	 */
	static Class chienPermisClass;

	public static final IRole CREATION = new DefaultRole((chienPermisClass == null) ? (chienPermisClass = ChienPermisRoles
			.classForName("com.telroren.logipol.model.ChienPermis"))
			: chienPermisClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole((chienPermisClass == null) ? (chienPermisClass = ChienPermisRoles
			.classForName("com.telroren.logipol.model.ChienPermis"))
			: chienPermisClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole((chienPermisClass == null) ? (chienPermisClass = ChienPermisRoles
			.classForName("com.telroren.logipol.model.ChienPermis"))
			: chienPermisClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole((chienPermisClass == null) ? (chienPermisClass = ChienPermisRoles
			.classForName("com.telroren.logipol.model.ChienPermis"))
			: chienPermisClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static ChienPermisRoles sharedInstance() {
		// Lazy creation: the instance is only built when first requested.
		if (sharedInstance == null) {
			sharedInstance = new ChienPermisRoles();
		}
		return sharedInstance;
	}

	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}
		// A null or unknown mode falls through all four checks and yields null.
		return null;
	}

	/** Loads a class by name, failing with NoClassDefFoundError when it is missing. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
