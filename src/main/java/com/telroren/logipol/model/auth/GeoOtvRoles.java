/*
 * Gives GeoOtv four fixed roles, one for each of the creation, modification, consultation and
 * printing modes, and looks up the role for a requested mode. Callers are expected to reach
 * getRole through the shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.GeoOtv;

public class GeoOtvRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(GeoOtv.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(GeoOtv.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(GeoOtv.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(GeoOtv.class, BasicModeEnum.IMPRESSION);

	static GeoOtvRoles sharedInstance = null;
	
	/**
	 * The instance is created lazily, so nothing is built until the first call.
	 */
	public static GeoOtvRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GeoOtvRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Example: IMPRESSION passes only the last test and returns the IMPRESSION role. A null mode
	 * or any unlisted mode falls through and returns null.
	 */
	public IRole getRole(BasicModeEnum bme){
		IRole toReturn = null;
		if(BasicModeEnum.CREATION.equals(bme)){
			toReturn = CREATION;
		}
		if(BasicModeEnum.MODIFICATION.equals(bme)){
			toReturn = MODIFICATION;
		}
		if(BasicModeEnum.CONSULTATION.equals(bme)){
			toReturn = CONSULTATION;
		}
		if(BasicModeEnum.IMPRESSION.equals(bme)){
			toReturn = IMPRESSION;
		}
		
		return toReturn;
	}

}
