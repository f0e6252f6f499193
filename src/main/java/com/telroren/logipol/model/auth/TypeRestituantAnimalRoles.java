/*
 * Offers four roles over TypeRestituantAnimal, one per BasicModeEnum value CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION. getRole picks one by mode, and sharedInstance() keeps a single
 * object for callers.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.TypeRestituantAnimal;

public class TypeRestituantAnimalRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(
			TypeRestituantAnimal.class,
			BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(
			TypeRestituantAnimal.class,
			BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(
			TypeRestituantAnimal.class,
			BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(
			TypeRestituantAnimal.class,
			BasicModeEnum.IMPRESSION);
	static TypeRestituantAnimalRoles sharedInstance;
	
	/**
	 * Makes the object only when the field is still null, then returns that stored object on this
	 * and every later call.
	 */
	public static TypeRestituantAnimalRoles sharedInstance(){
		if(sharedInstance==null)
			sharedInstance = new TypeRestituantAnimalRoles();
		return sharedInstance;
		
	}

	/**
	 * Returns one of the four constants when the mode equals it, or null for any other mode, null
	 * included, since equals on the constant accepts null.
	 */
	public IRole getRole(BasicModeEnum basicModeEnum){
		if(BasicModeEnum.CREATION.equals(basicModeEnum)){
			return CREATION;
		}
		if(BasicModeEnum.MODIFICATION.equals(basicModeEnum)){
			return MODIFICATION;
		}
		if(BasicModeEnum.CONSULTATION.equals(basicModeEnum)){
			return CONSULTATION;
		}
		if(BasicModeEnum.IMPRESSION.equals(basicModeEnum)){
			return IMPRESSION;
		}
		return null;
	}
	
}
