/*
 * Resolves a basic access mode to the role that guards it for Pays. Code obtains the object
 * through sharedInstance() and calls getRole, which picks among four static roles built when the
 * class loads.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Pays;

public class PaysRoles implements ILogipolRoles {
	public final static IRole CREATION = new DefaultRole(Pays.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(Pays.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(Pays.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(Pays.class, BasicModeEnum.IMPRESSION);

	static PaysRoles sharedInstance;

	/**
	 * Builds the instance only when the field is still null, then returns the stored field.
	 */
	public static PaysRoles sharedInstance() {
		if (PaysRoles.sharedInstance == null) {
			PaysRoles.sharedInstance = new PaysRoles();
		}
		return PaysRoles.sharedInstance;
	}

	/**
	 * The constant sits on the left of each equals call, so a null mode fails every test without
	 * throwing and the method returns null.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return PaysRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return PaysRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return PaysRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return PaysRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
