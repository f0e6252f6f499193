/*
 * Maps basic modes to four role constants tied to the ArrArrete entity class, built once at class
 * load. sharedInstance creates the mapper lazily and reuses it, and getRole returns the constant
 * whose mode equals the argument.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArrArrete;

public class ArrArreteRoles implements ILogipolRoles {

	/**
	 * One constant per mode, all sharing the same entity class.
	 */
	public static final IRole CREATION = new DefaultRole(ArrArrete.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArrArrete.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArrArrete.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArrArrete.class, BasicModeEnum.IMPRESSION);

	static ArrArreteRoles sharedInstance;

	
	public static ArrArreteRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArrArreteRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// Returns null when bme is null or matches none of the four modes.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
