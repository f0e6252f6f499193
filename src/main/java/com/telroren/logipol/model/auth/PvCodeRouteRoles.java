/*
 * Supplies four mode roles for the PvCodeRoute model class as static DefaultRole constants and
 * resolves a BasicModeEnum mode to one of them in getRole, which callers reach through a lazily
 * created shared instance. The model Class is cached in pvCodeRouteClass while the constants are
 * built.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Roles for com.telroren.logipol.model.PvCodeRoute. Static fields run in textual order, so CREATION
 * performs the single class load and the others reuse it.
 */
public class PvCodeRouteRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(PvCodeRouteRoles.pvCodeRouteClass == null ? (PvCodeRouteRoles.pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute")) : PvCodeRouteRoles.pvCodeRouteClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(PvCodeRouteRoles.pvCodeRouteClass == null ? (PvCodeRouteRoles.pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute")) : PvCodeRouteRoles.pvCodeRouteClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(PvCodeRouteRoles.pvCodeRouteClass == null ? (PvCodeRouteRoles.pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute")) : PvCodeRouteRoles.pvCodeRouteClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(PvCodeRouteRoles.pvCodeRouteClass == null ? (PvCodeRouteRoles.pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute")) : PvCodeRouteRoles.pvCodeRouteClass, BasicModeEnum.IMPRESSION);
	static PvCodeRouteRoles sharedInstance;
	/**
	 * Set as a side effect of the CREATION initialiser; declaring it with = null would clear it
	 * again after the roles are built, because that assignment would run later in textual order.
	 */
	static Class pvCodeRouteClass;

	public static PvCodeRouteRoles sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new PvCodeRouteRoles();
		return sharedInstance;
	}

	public IRole getRole(BasicModeEnum bme) {
		// Comparison starts from the constant, so a null bme never triggers a
		// NullPointerException; it and any unmatched mode return null.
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
			// A missing model class stops static initialisation with this Error as it is, without
			// an ExceptionInInitializerError around it.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
