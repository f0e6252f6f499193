/*
 * Gives PlaActivite a set of four roles, one per basic mode, and a lookup from mode to role.
 * Callers reach the lookup through the shared instance, but the roles live in static fields, so
 * they exist even if sharedInstance() is never called.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.PlaActivite;

public class PlaActiviteRoles implements ILogipolRoles {
	public final static IRole CREATION = new DefaultRole(PlaActivite.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PlaActivite.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PlaActivite.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(PlaActivite.class, BasicModeEnum.IMPRESSION);

	static PlaActiviteRoles sharedInstance;

	/**
	 * The first call stores a new object in the static field; later calls find it non-null and
	 * return it.
	 */
	public static PlaActiviteRoles sharedInstance() {
		if (PlaActiviteRoles.sharedInstance == null) {
			PlaActiviteRoles.sharedInstance = new PlaActiviteRoles();
		}
		return PlaActiviteRoles.sharedInstance;
	}

	/**
	 * An input of MODIFICATION, for instance, fails the CREATION test, matches the second and
	 * returns MODIFICATION; a null input returns null.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return PlaActiviteRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return PlaActiviteRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return PlaActiviteRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return PlaActiviteRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
