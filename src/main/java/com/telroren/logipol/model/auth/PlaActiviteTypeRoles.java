/*
 * Pairs PlaActiviteType with each basic mode as a DefaultRole and lets callers look up the role
 * for a given mode through a single lazily created instance. getRole compares the argument against
 * the four known modes in turn.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.PlaActiviteType;

public class PlaActiviteTypeRoles implements ILogipolRoles {
	public final static IRole CREATION = new DefaultRole(PlaActiviteType.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PlaActiviteType.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PlaActiviteType.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(PlaActiviteType.class, BasicModeEnum.IMPRESSION);

	/**
	 * Null until first requested; among the code here, it is assigned only inside
	 * sharedInstance().
	 */
	static PlaActiviteTypeRoles sharedInstance;

	public static PlaActiviteTypeRoles sharedInstance() {
		if (PlaActiviteTypeRoles.sharedInstance == null) {
			PlaActiviteTypeRoles.sharedInstance = new PlaActiviteTypeRoles();
		}
		return PlaActiviteTypeRoles.sharedInstance;
	}

	/**
	 * Returns null rather than throwing when the mode matches none of the four, so a caller
	 * checking permissions must handle a missing role.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return PlaActiviteTypeRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return PlaActiviteTypeRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return PlaActiviteTypeRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return PlaActiviteTypeRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
