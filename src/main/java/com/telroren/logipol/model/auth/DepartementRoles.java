/*
 * Returns the Departement role for a basic mode by matching it against four constants, one per
 * mode, created once per class. The class is used through a single instance that sharedInstance()
 * creates on demand.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Departement;

public class DepartementRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(Departement.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(Departement.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(Departement.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(Departement.class, BasicModeEnum.IMPRESSION);
	/**
	 * Lazily creates the instance and hands back the same one on each later call.
	 */
	public static DepartementRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new DepartementRoles();
		}
		return sharedInstance;
	}

	static DepartementRoles sharedInstance;
	/**
	 * Checks CREATION, MODIFICATION, CONSULTATION and IMPRESSION in that order and returns the
	 * matching constant.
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
		// Reached when no mode matched, so the result is null.
		return null;
	}
}
