/*
 * Builds four DefaultRole objects during static initialisation of this class, one for each of four
 * BasicModeEnum modes, all bound to the PlaTypeHorairePrimaire model class. Callers obtain the
 * shared instance and pass a mode to getRole, which hands back one of the four final constants, so
 * a given mode always maps to the same role object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Roles for com.telroren.logipol.model.PlaTypeHorairePrimaire, one per BasicModeEnum mode. Static
 * fields initialise top to bottom, so the first role loads the model class and the other three
 * reuse the cached Class.
 */
public class PlaTypeHorairePrimaireRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass == null ? (PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass = loadClass("com.telroren.logipol.model.PlaTypeHorairePrimaire")) : PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass == null ? (PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass = loadClass("com.telroren.logipol.model.PlaTypeHorairePrimaire")) : PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass == null ? (PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass = loadClass("com.telroren.logipol.model.PlaTypeHorairePrimaire")) : PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass == null ? (PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass = loadClass("com.telroren.logipol.model.PlaTypeHorairePrimaire")) : PlaTypeHorairePrimaireRoles.plaTypeHorairePrimaireClass, BasicModeEnum.IMPRESSION);
	static PlaTypeHorairePrimaireRoles sharedInstance;
	/**
	 * Has no initialiser, so the value that the CREATION initialiser assigns survives; an explicit
	 * = null here would run after the four roles and clear it.
	 */
	static Class plaTypeHorairePrimaireClass;

	public static PlaTypeHorairePrimaireRoles sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new PlaTypeHorairePrimaireRoles();
		return sharedInstance;
	}

	public IRole getRole(BasicModeEnum bme) {
		// Equality is tested on the constant, not on bme, so a null bme reaches the final return
		// null instead of throwing; any mode outside these four also gives null.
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
			// initCause returns Throwable, hence the cast; as an Error it escapes static
			// initialisation unwrapped, and later uses of this class then fail with
			// NoClassDefFoundError.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
