/*
 * Defines four fixed access roles for one model class, each pairing that class, loaded from its
 * qualified name, with one basic mode, and maps a requested mode back to its role. The class is
 * looked up once while the constants initialize, then cached in a static field that all four
 * share. Callers get the mapping from a lazily created shared instance and call getRole on it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ChienCertificatRoles implements ILogipolRoles {

	static ChienCertificatRoles sharedInstance;

	/**
	 * Has no initializer, so the value stored while building the first role constant is not reset;
	 * the three later constants find it non-null and reuse it.
	 */
	static Class chienCertificatClass;

	public static final IRole CREATION = new DefaultRole((chienCertificatClass == null) ? (chienCertificatClass = ChienCertificatRoles
			.classForName("com.telroren.logipol.model.ChienCertificat"))
			: chienCertificatClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole((chienCertificatClass == null) ? (chienCertificatClass = ChienCertificatRoles
			.classForName("com.telroren.logipol.model.ChienCertificat"))
			: chienCertificatClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole((chienCertificatClass == null) ? (chienCertificatClass = ChienCertificatRoles
			.classForName("com.telroren.logipol.model.ChienCertificat"))
			: chienCertificatClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole((chienCertificatClass == null) ? (chienCertificatClass = ChienCertificatRoles
			.classForName("com.telroren.logipol.model.ChienCertificat"))
			: chienCertificatClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static ChienCertificatRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ChienCertificatRoles();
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
		// Reached for a null mode or for any mode other than the four, because equals against null
		// is false.
		return null;
	}

	/** Loads a class by name, failing with NoClassDefFoundError when it is missing. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// initCause keeps the ClassNotFoundException as the cause and returns Throwable, hence
			// the cast.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
