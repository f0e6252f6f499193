/*
 * Supplies one DefaultRole for each of the modes CREATION, MODIFICATION, CONSULTATION and
 * IMPRESSION, each pairing PermisConduire.class with its mode. getRole translates a mode into its
 * role and returns null when no branch matches.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.PermisConduire;

public class PermisConduireRoles implements ILogipolRoles {
	/**
	 * Each role carries both the entity class and the mode, so roles for other entities with the
	 * same mode remain distinct objects.
	 */
	public final static IRole CREATION = new DefaultRole(PermisConduire.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PermisConduire.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PermisConduire.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(PermisConduire.class, BasicModeEnum.IMPRESSION);

	static PermisConduireRoles sharedInstance;

	public static PermisConduireRoles sharedInstance() {
		if (PermisConduireRoles.sharedInstance == null) {
			PermisConduireRoles.sharedInstance = new PermisConduireRoles();
		}
		return PermisConduireRoles.sharedInstance;
	}

	/**
	 * Tests run in the fixed order CREATION, MODIFICATION, CONSULTATION, IMPRESSION; the first
	 * match is returned, and anything unmatched gives null.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return PermisConduireRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return PermisConduireRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return PermisConduireRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return PermisConduireRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
