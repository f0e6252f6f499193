/*
 * Defines the four access roles for GeoFourriere (creation, modification, consultation, printing)
 * and maps a BasicModeEnum mode to the matching one. Callers get a lazily created shared instance
 * through sharedInstance() and then ask getRole for a mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.GeoFourriere;

public class GeoFourriereRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(GeoFourriere.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(GeoFourriere.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(GeoFourriere.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(GeoFourriere.class, BasicModeEnum.IMPRESSION);

	static GeoFourriereRoles sharedInstance = null;
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static GeoFourriereRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GeoFourriereRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Each test calls equals on the constant, so a null mode matches nothing; any mode other than
	 * these four returns null.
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
