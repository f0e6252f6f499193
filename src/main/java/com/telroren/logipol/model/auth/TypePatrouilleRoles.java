/*
 * Holds one role for each of the four BasicModeEnum values CREATION, MODIFICATION, CONSULTATION
 * and IMPRESSION, tied to TypePatrouille, and maps a mode to its role. Callers get the object from
 * sharedInstance() and then call getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.TypePatrouille;

public class TypePatrouilleRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(
			TypePatrouille.class,
			BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(
			TypePatrouille.class,
			BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(
			TypePatrouille.class,
			BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(
			TypePatrouille.class,
			BasicModeEnum.IMPRESSION);
	static TypePatrouilleRoles sharedInstance;
	
	/**
	 * Creates the object on the first call and hands back that same object on every later call.
	 */
	public static TypePatrouilleRoles sharedInstance(){
		if(sharedInstance==null)
			sharedInstance = new TypePatrouilleRoles();
		return sharedInstance;
		
	}

	public IRole getRole(BasicModeEnum basicModeEnum){
		// The constant sits on the left of equals, so a null mode fails each test and ends at the
		// final return null rather than throwing.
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
