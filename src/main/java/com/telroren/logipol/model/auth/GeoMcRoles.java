/*
 * Holds one DefaultRole per mode for GeoMc, built once when the class loads, and translates a
 * BasicModeEnum mode into its role. Access goes through sharedInstance(), then getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.GeoMc;

public class GeoMcRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(GeoMc.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(GeoMc.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(GeoMc.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(GeoMc.class, BasicModeEnum.IMPRESSION);

	/**
	 * Stays null until sharedInstance() first runs, and is then reused.
	 */
	static GeoMcRoles sharedInstance = null;
	
	public static GeoMcRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GeoMcRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Because equals is called on the constants, passing null is harmless and yields null, as does
	 * any mode not listed here.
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
