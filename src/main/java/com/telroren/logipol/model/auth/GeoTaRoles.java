/*
 * Exposes creation, modification, consultation and printing roles for GeoTa and picks one from a
 * BasicModeEnum value. The roles are static constants, and getRole is reached through the instance
 * from sharedInstance().
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.GeoTa;

public class GeoTaRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(GeoTa.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(GeoTa.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(GeoTa.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(GeoTa.class, BasicModeEnum.IMPRESSION);

	static GeoTaRoles sharedInstance = null;
	
	/**
	 * Lazily creates the single instance, then keeps returning it.
	 */
	public static GeoTaRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GeoTaRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Each comparison runs on a constant, so null input just skips all branches. Unmatched modes
	 * also leave the initial null.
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
