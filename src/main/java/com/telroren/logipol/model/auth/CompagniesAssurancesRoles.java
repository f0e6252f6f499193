package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Creates one role per basic mode for a single model class and exposes a lookup from mode to role.
 * All four constants need the same Class object, so the first initializer loads it by name and
 * saves it in a static field, and the rest read that field. Code that checks access fetches the
 * shared instance and calls getRole, which tests the modes in declaration order and returns null
 * when none matches.
 */
public class CompagniesAssurancesRoles implements ILogipolRoles {

	static CompagniesAssurancesRoles sharedInstance;

	/**
	 * Must stay declared above the role constants, because the first constant writes it and the
	 * later ones read it in source order.
	 */
	static Class compagniesAssurancesClass;

	public static final IRole CREATION = new DefaultRole(
			(compagniesAssurancesClass == null) ? (compagniesAssurancesClass = CompagniesAssurancesRoles
					.classForName("com.telroren.logipol.model.CompagniesAssurances"))
					: compagniesAssurancesClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole(
			(compagniesAssurancesClass == null) ? (compagniesAssurancesClass = CompagniesAssurancesRoles
					.classForName("com.telroren.logipol.model.CompagniesAssurances"))
					: compagniesAssurancesClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole(
			(compagniesAssurancesClass == null) ? (compagniesAssurancesClass = CompagniesAssurancesRoles
					.classForName("com.telroren.logipol.model.CompagniesAssurances"))
					: compagniesAssurancesClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole(
			(compagniesAssurancesClass == null) ? (compagniesAssurancesClass = CompagniesAssurancesRoles
					.classForName("com.telroren.logipol.model.CompagniesAssurances"))
					: compagniesAssurancesClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static CompagniesAssurancesRoles sharedInstance() {
		// Nothing is built until the first call; later calls return the stored instance.
		if (sharedInstance == null) {
			sharedInstance = new CompagniesAssurancesRoles();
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
		// A null argument is not an error here: every equals check fails and null is returned.
		return null;
	}

	/** Loads a class by name, failing with NoClassDefFoundError when it is missing. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The cast is needed because initCause is declared to return Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
