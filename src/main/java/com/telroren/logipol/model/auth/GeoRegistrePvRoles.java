/*
 * Pairs GeoRegistrePv with each of four BasicModeEnum modes as DefaultRole constants and resolves
 * a mode to its constant. The constants exist as soon as the class loads, while the shared
 * instance used to call getRole appears on first request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.GeoRegistrePv;

public class GeoRegistrePvRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(GeoRegistrePv.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(GeoRegistrePv.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(GeoRegistrePv.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(GeoRegistrePv.class, BasicModeEnum.IMPRESSION);

	static GeoRegistrePvRoles sharedInstance = null;
	
	/**
	 * Returns the cached object, creating it only while the field is still null.
	 */
	public static GeoRegistrePvRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GeoRegistrePvRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * The result is one of the four static constants, never a new object. If the mode matches none
	 * of them, or is null, the method returns null.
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
