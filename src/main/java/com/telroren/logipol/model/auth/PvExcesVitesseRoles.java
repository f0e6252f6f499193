/*
 * Creates, at class initialisation, one DefaultRole for each of four BasicModeEnum modes for the
 * PvExcesVitesse model class, and lets callers fetch the role for a mode via getRole on the shared
 * instance. Since the roles are final constants, repeated lookups of a mode return the same
 * object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Roles for com.telroren.logipol.model.PvExcesVitesse. The first initialiser loads the class and
 * stores it in pvExcesVitesseClass for the next three.
 */
public class PvExcesVitesseRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(PvExcesVitesseRoles.pvExcesVitesseClass == null ? (PvExcesVitesseRoles.pvExcesVitesseClass = loadClass("com.telroren.logipol.model.PvExcesVitesse")) : PvExcesVitesseRoles.pvExcesVitesseClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(PvExcesVitesseRoles.pvExcesVitesseClass == null ? (PvExcesVitesseRoles.pvExcesVitesseClass = loadClass("com.telroren.logipol.model.PvExcesVitesse")) : PvExcesVitesseRoles.pvExcesVitesseClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(PvExcesVitesseRoles.pvExcesVitesseClass == null ? (PvExcesVitesseRoles.pvExcesVitesseClass = loadClass("com.telroren.logipol.model.PvExcesVitesse")) : PvExcesVitesseRoles.pvExcesVitesseClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(PvExcesVitesseRoles.pvExcesVitesseClass == null ? (PvExcesVitesseRoles.pvExcesVitesseClass = loadClass("com.telroren.logipol.model.PvExcesVitesse")) : PvExcesVitesseRoles.pvExcesVitesseClass, BasicModeEnum.IMPRESSION);
	static PvExcesVitesseRoles sharedInstance;
	static Class pvExcesVitesseClass;

	public static PvExcesVitesseRoles sharedInstance() {
		// Only the first call constructs; the object carries no fields of its own, as the roles
		// are static.
		if (sharedInstance == null)
			sharedInstance = new PvExcesVitesseRoles();
		return sharedInstance;
	}

	/**
	 * IMPRESSION is the last test; a mode matching none of the four, including null, returns null.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(bme))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(bme))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(bme))
			return IMPRESSION;
		return null;
	}

	// Loads a class by name; a missing class is reported as NoClassDefFoundError.
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// initCause returns Throwable, so the cast restores the Error type; being an Error, it
			// is not wrapped in ExceptionInInitializerError when thrown during static
			// initialisation.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
