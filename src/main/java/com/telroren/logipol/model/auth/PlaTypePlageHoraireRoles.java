/*
 * Holds one DefaultRole for each of four BasicModeEnum modes for the PlaTypePlageHoraire model
 * class and hands them out through getRole on a lazily built shared instance. The four roles are
 * created once, during static initialisation, with the Class value fetched by loadClass and cached
 * in a static field shared by their initialisers. If the model class cannot be found,
 * initialisation of this class fails and none of the roles exist.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Roles for com.telroren.logipol.model.PlaTypePlageHoraire. Qualifying the field with the class name
 * allows this forward reference to plaTypePlageHoraireClass, which is declared further down.
 */
public class PlaTypePlageHoraireRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(PlaTypePlageHoraireRoles.plaTypePlageHoraireClass == null ? (PlaTypePlageHoraireRoles.plaTypePlageHoraireClass = loadClass("com.telroren.logipol.model.PlaTypePlageHoraire")) : PlaTypePlageHoraireRoles.plaTypePlageHoraireClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(PlaTypePlageHoraireRoles.plaTypePlageHoraireClass == null ? (PlaTypePlageHoraireRoles.plaTypePlageHoraireClass = loadClass("com.telroren.logipol.model.PlaTypePlageHoraire")) : PlaTypePlageHoraireRoles.plaTypePlageHoraireClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(PlaTypePlageHoraireRoles.plaTypePlageHoraireClass == null ? (PlaTypePlageHoraireRoles.plaTypePlageHoraireClass = loadClass("com.telroren.logipol.model.PlaTypePlageHoraire")) : PlaTypePlageHoraireRoles.plaTypePlageHoraireClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(PlaTypePlageHoraireRoles.plaTypePlageHoraireClass == null ? (PlaTypePlageHoraireRoles.plaTypePlageHoraireClass = loadClass("com.telroren.logipol.model.PlaTypePlageHoraire")) : PlaTypePlageHoraireRoles.plaTypePlageHoraireClass, BasicModeEnum.IMPRESSION);
	static PlaTypePlageHoraireRoles sharedInstance;
	static Class plaTypePlageHoraireClass;

	public static PlaTypePlageHoraireRoles sharedInstance() {
		// The instance is made on the first call and reused afterwards; it holds no state of its
		// own, since the roles live in static fields.
		if (sharedInstance == null)
			sharedInstance = new PlaTypePlageHoraireRoles();
		return sharedInstance;
	}

	public IRole getRole(BasicModeEnum bme) {
		// Tests run in declaration order and compare on the constant, so bme may be null; null and
		// unmatched modes both end at return null.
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
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
