/*
 * Maps BasicModeEnum modes to the GeoObjet roles for creating, modifying, consulting and printing.
 * Each role is a DefaultRole that pairs the class with its mode. A single lazily built instance is
 * handed out by sharedInstance().
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.GeoObjet;

public class GeoObjetRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(GeoObjet.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(GeoObjet.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(GeoObjet.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(GeoObjet.class, BasicModeEnum.IMPRESSION);

	static GeoObjetRoles sharedInstance = null;
	
	/**
	 * The first call creates the object, and later calls get the same one back.
	 */
	public static GeoObjetRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GeoObjetRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * The four checks are independent ifs, but at most one can match a given mode. When nothing
	 * matches, null included, toReturn stays null.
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
