/*
 * Maps each of four basic modes to a role tied to one model class, resolved by name through
 * Class.forName during static initialization. The first constant triggers the lookup and stores
 * the class in a shared static field, and the next three read it back, so the class loads once. If
 * the class is missing, the NoClassDefFoundError raised here is an Error, so it propagates as-is
 * out of class initialization rather than being wrapped.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ChienComportementRoles implements ILogipolRoles {

	static ChienComportementRoles sharedInstance;

	/**
	 * Filled in by the first constant below; it depends on being declared before the constants,
	 * since static initializers run in source order.
	 */
	static Class chienComportementClass;

	public static final IRole CREATION = new DefaultRole((chienComportementClass == null) ? (chienComportementClass = ChienComportementRoles
			.classForName("com.telroren.logipol.model.ChienComportement"))
			: chienComportementClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole((chienComportementClass == null) ? (chienComportementClass = ChienComportementRoles
			.classForName("com.telroren.logipol.model.ChienComportement"))
			: chienComportementClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole((chienComportementClass == null) ? (chienComportementClass = ChienComportementRoles
			.classForName("com.telroren.logipol.model.ChienComportement"))
			: chienComportementClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole((chienComportementClass == null) ? (chienComportementClass = ChienComportementRoles
			.classForName("com.telroren.logipol.model.ChienComportement"))
			: chienComportementClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static ChienComportementRoles sharedInstance() {
		// The first call creates the instance; later calls return that same object.
		if (sharedInstance == null) {
			sharedInstance = new ChienComportementRoles();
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
		// Returns null for a null mode or for any mode outside the four.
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
