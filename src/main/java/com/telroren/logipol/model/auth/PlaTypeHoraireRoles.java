/*
 * Exposes four BasicModeEnum modes as fixed DefaultRole constants for the PlaTypeHoraire model
 * class, created when this class initialises. The shared instance serves as the entry point, and
 * getRole picks the constant matching the requested mode; for example
 * getRole(BasicModeEnum.CONSULTATION) fails two tests and returns CONSULTATION on the third.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class PlaTypeHoraireRoles implements ILogipolRoles {
	/**
	 * One role per mode for com.telroren.logipol.model.PlaTypeHoraire. The first initialiser loads
	 * the class and the next three read the cached field.
	 */
	public static final IRole CREATION = new DefaultRole(PlaTypeHoraireRoles.plaTypeHoraireClass == null ? (PlaTypeHoraireRoles.plaTypeHoraireClass = loadClass("com.telroren.logipol.model.PlaTypeHoraire")) : PlaTypeHoraireRoles.plaTypeHoraireClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(PlaTypeHoraireRoles.plaTypeHoraireClass == null ? (PlaTypeHoraireRoles.plaTypeHoraireClass = loadClass("com.telroren.logipol.model.PlaTypeHoraire")) : PlaTypeHoraireRoles.plaTypeHoraireClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(PlaTypeHoraireRoles.plaTypeHoraireClass == null ? (PlaTypeHoraireRoles.plaTypeHoraireClass = loadClass("com.telroren.logipol.model.PlaTypeHoraire")) : PlaTypeHoraireRoles.plaTypeHoraireClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(PlaTypeHoraireRoles.plaTypeHoraireClass == null ? (PlaTypeHoraireRoles.plaTypeHoraireClass = loadClass("com.telroren.logipol.model.PlaTypeHoraire")) : PlaTypeHoraireRoles.plaTypeHoraireClass, BasicModeEnum.IMPRESSION);
	static PlaTypeHoraireRoles sharedInstance;
	/**
	 * Written by the CREATION initialiser and read by the three after it; it carries no
	 * initialiser of its own, which would otherwise reset it once the roles are built.
	 */
	static Class plaTypeHoraireClass;

	public static PlaTypeHoraireRoles sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new PlaTypeHoraireRoles();
		return sharedInstance;
	}

	/**
	 * Returns null for a null mode or any mode other than the four, so callers must check the
	 * result before using it.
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
			// The one-argument forName resolves through this class's loader and also initialises
			// the model class.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
