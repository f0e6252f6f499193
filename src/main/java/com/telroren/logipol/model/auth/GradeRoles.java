/*
 * Declares the four Grade roles, one DefaultRole per BasicModeEnum mode, and returns the role
 * matching a given mode. Code obtains the object through sharedInstance() before calling getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Grade;

public class GradeRoles implements ILogipolRoles{
	
	public static final IRole CREATION = new DefaultRole(Grade.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(Grade.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(Grade.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(Grade.class, BasicModeEnum.IMPRESSION);

	static GradeRoles sharedInstance = null;
	
	/**
	 * The first call stores a new instance, and subsequent calls reuse it.
	 */
	public static GradeRoles sharedInstance(){
		if(sharedInstance == null){
			sharedInstance = new GradeRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Example: CONSULTATION matches only the third test and yields the CONSULTATION role. Null or
	 * unknown modes give null.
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
