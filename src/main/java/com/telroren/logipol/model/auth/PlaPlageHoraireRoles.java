/*
 * Exposes the roles that guard PlaPlageHoraire for each basic mode. The four roles are static
 * final fields set during class initialisation, and sharedInstance() gives a lazily created object
 * whose getRole chooses one of them by mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.PlaPlageHoraire;

public class PlaPlageHoraireRoles implements ILogipolRoles {
	/**
	 * Built with PlaPlageHoraire.class and a mode, so this role belongs to this entity alone.
	 */
	public final static IRole CREATION = new DefaultRole(PlaPlageHoraire.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PlaPlageHoraire.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PlaPlageHoraire.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(PlaPlageHoraire.class, BasicModeEnum.IMPRESSION);

	static PlaPlageHoraireRoles sharedInstance;

	/**
	 * Creates the object the first time the field is found null and reuses it afterwards.
	 */
	public static PlaPlageHoraireRoles sharedInstance() {
		if (PlaPlageHoraireRoles.sharedInstance == null) {
			PlaPlageHoraireRoles.sharedInstance = new PlaPlageHoraireRoles();
		}
		return PlaPlageHoraireRoles.sharedInstance;
	}

	/**
	 * A mode matched by no branch, or a null mode, ends in the else branch and returns null.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return PlaPlageHoraireRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return PlaPlageHoraireRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return PlaPlageHoraireRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return PlaPlageHoraireRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
