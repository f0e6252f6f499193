/*
 * Gives the role for each of four basic modes on the ArmStockMunition entity. The four roles are
 * built once at class load, getRole returns one by testing the mode against each in turn, and
 * sharedInstance lazily creates one reusable instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArmStockMunition;

public class ArmStockMunitionRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(ArmStockMunition.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArmStockMunition.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArmStockMunition.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArmStockMunition.class, BasicModeEnum.IMPRESSION);

	static ArmStockMunitionRoles sharedInstance;

	
	public static ArmStockMunitionRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArmStockMunitionRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// Calling equals on the constant keeps a null bme from being dereferenced; null or any
		// other mode returns null.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
