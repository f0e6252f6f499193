/*
 * Supplies the Couleur role that matches a given basic mode, choosing among four constants created
 * once per class. Access goes through a single instance that is created on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Couleur;

public class CouleurRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(Couleur.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(Couleur.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(Couleur.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(Couleur.class, BasicModeEnum.IMPRESSION);
	/**
	 * Returns the one shared instance, creating it the first time it is asked for.
	 */
	public static CouleurRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new CouleurRoles();
		}
		return sharedInstance;
	}

	static CouleurRoles sharedInstance;
	/**
	 * Compares bme with each mode in turn and returns the constant for the first match.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if(BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		}
		else if(BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		}
		else if(BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		}
		else if(BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}
		// No match among the four modes gives null.
		return null;
	}
}
