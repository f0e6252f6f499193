/*
 * Supplies a fixed role per basic mode for the ArrAnnuaireContact entity class. Roles are static
 * constants made at class load; getRole selects among them and sharedInstance returns one instance
 * created on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArrAnnuaireContact;

public class ArrAnnuaireContactRoles implements ILogipolRoles {

	/**
	 * Each role pairs the entity class with exactly one mode.
	 */
	public static final IRole CREATION = new DefaultRole(ArrAnnuaireContact.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArrAnnuaireContact.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArrAnnuaireContact.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArrAnnuaireContact.class, BasicModeEnum.IMPRESSION);

	static ArrAnnuaireContactRoles sharedInstance;

	
	public static ArrAnnuaireContactRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArrAnnuaireContactRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// Checks run in a fixed order; a mode matching none of them, or null, yields null.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
