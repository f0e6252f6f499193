/*
 * Provides four DefaultRole constants tied to the Profil model class, one for each of four
 * BasicModeEnum modes, and maps a requested mode to its constant through getRole on a shared
 * instance. The model class is looked up by name once and reused for all four roles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Roles for com.telroren.logipol.model.Profil. Declaration order matters because initialisers run in
 * that order and only the first one loads the class.
 */
public class ProfilRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(ProfilRoles.profilClass == null ? (ProfilRoles.profilClass = loadClass("com.telroren.logipol.model.Profil")) : ProfilRoles.profilClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ProfilRoles.profilClass == null ? (ProfilRoles.profilClass = loadClass("com.telroren.logipol.model.Profil")) : ProfilRoles.profilClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ProfilRoles.profilClass == null ? (ProfilRoles.profilClass = loadClass("com.telroren.logipol.model.Profil")) : ProfilRoles.profilClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ProfilRoles.profilClass == null ? (ProfilRoles.profilClass = loadClass("com.telroren.logipol.model.Profil")) : ProfilRoles.profilClass, BasicModeEnum.IMPRESSION);
	static ProfilRoles sharedInstance;
	static Class profilClass;

	/**
	 * The first call creates the instance; later calls return that same object.
	 */
	public static ProfilRoles sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new ProfilRoles();
		return sharedInstance;
	}

	/**
	 * For example MODIFICATION matches on the second test; a mode outside the four, or null, gets
	 * null.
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
			// Class.forName also initialises Profil, so any failure in its static code surfaces
			// while this class initialises.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
