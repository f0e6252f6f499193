/*
 * Holds the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles of the ArrArreteEntreprise
 * entity class as static constants. getRole maps a mode to the matching constant and
 * sharedInstance returns a lazily created single instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArrArreteEntreprise;

public class ArrArreteEntrepriseRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(ArrArreteEntreprise.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArrArreteEntreprise.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArrArreteEntreprise.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArrArreteEntreprise.class, BasicModeEnum.IMPRESSION);

	static ArrArreteEntrepriseRoles sharedInstance;

	
	/**
	 * The instance is created on the first call; later calls get that same object.
	 */
	public static ArrArreteEntrepriseRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArrArreteEntrepriseRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// A null bme is passed to equals rather than dereferenced, so it returns null like any
		// unmatched mode.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
