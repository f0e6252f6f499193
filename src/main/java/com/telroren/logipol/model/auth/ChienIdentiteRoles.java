/*
 * Holds the four basic-mode roles of a single model class and returns the role that matches a
 * given mode. The class is resolved by name once, when CREATION is initialized, and kept in a
 * static field that the other three constants reuse. Instances carry no state of their own, so the
 * lazily built shared instance serves only as an ILogipolRoles handle for getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ChienIdentiteRoles implements ILogipolRoles {

	static ChienIdentiteRoles sharedInstance;

	/**
	 * Cache for the resolved class; it is null only until the first role constant assigns it.
	 */
	static Class chienIdentiteClass;

	public static final IRole CREATION = new DefaultRole((chienIdentiteClass == null) ? (chienIdentiteClass = ChienIdentiteRoles
			.classForName("com.telroren.logipol.model.ChienIdentite"))
			: chienIdentiteClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole((chienIdentiteClass == null) ? (chienIdentiteClass = ChienIdentiteRoles
			.classForName("com.telroren.logipol.model.ChienIdentite"))
			: chienIdentiteClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole((chienIdentiteClass == null) ? (chienIdentiteClass = ChienIdentiteRoles
			.classForName("com.telroren.logipol.model.ChienIdentite"))
			: chienIdentiteClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole((chienIdentiteClass == null) ? (chienIdentiteClass = ChienIdentiteRoles
			.classForName("com.telroren.logipol.model.ChienIdentite"))
			: chienIdentiteClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static ChienIdentiteRoles sharedInstance() {
		// Builds the instance on first use and hands back the same one afterwards.
		if (sharedInstance == null) {
			sharedInstance = new ChienIdentiteRoles();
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
		// For a null argument or an unmatched mode, no role applies, so null is returned.
		return null;
	}

	/** Loads a class by name, failing with NoClassDefFoundError when it is missing. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The cause is kept, so the ClassNotFoundException stays visible in the stack trace.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
