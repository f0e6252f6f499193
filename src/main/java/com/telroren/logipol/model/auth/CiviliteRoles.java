/*
 * Supplies four mode-specific roles for one model class and resolves a mode to its role on
 * request. The class reference comes from Class.forName while the static constants are built, and
 * it is stored once for the remaining constants. A failed lookup stops class initialization with
 * NoClassDefFoundError, so none of the roles become usable.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class CiviliteRoles implements ILogipolRoles {

	static CiviliteRoles sharedInstance;

	/**
	 * Shared by the four constants; only the first one triggers the actual class lookup.
	 */
	static Class civiliteClass;

	public static final IRole CREATION = new DefaultRole((civiliteClass == null) ? (civiliteClass = CiviliteRoles
			.classForName("com.telroren.logipol.model.Civilite"))
			: civiliteClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole((civiliteClass == null) ? (civiliteClass = CiviliteRoles
			.classForName("com.telroren.logipol.model.Civilite"))
			: civiliteClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole((civiliteClass == null) ? (civiliteClass = CiviliteRoles
			.classForName("com.telroren.logipol.model.Civilite"))
			: civiliteClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole((civiliteClass == null) ? (civiliteClass = CiviliteRoles
			.classForName("com.telroren.logipol.model.Civilite"))
			: civiliteClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static CiviliteRoles sharedInstance() {
		// The instance is created on the first call and reused after that.
		if (sharedInstance == null) {
			sharedInstance = new CiviliteRoles();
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
		// Null comes back both for a null mode and for a mode not among the four.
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
