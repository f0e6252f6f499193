/*
 * Provides the Brigade model class's four roles, one per BasicModeEnum constant. They are built
 * when this class initializes and selected by getRole. The model class is loaded by name for
 * CREATION and cached in brigadeClass, so MODIFICATION, CONSULTATION and IMPRESSION reuse it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class BrigadeRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(BrigadeRoles.brigadeClass != null ? BrigadeRoles.brigadeClass : (brigadeClass = classForName("com.telroren.logipol.model.Brigade")),BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(BrigadeRoles.brigadeClass != null ? BrigadeRoles.brigadeClass : (brigadeClass = classForName("com.telroren.logipol.model.Brigade")),BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(BrigadeRoles.brigadeClass != null ? BrigadeRoles.brigadeClass : (brigadeClass = classForName("com.telroren.logipol.model.Brigade")),BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(BrigadeRoles.brigadeClass != null ? BrigadeRoles.brigadeClass : (brigadeClass = classForName("com.telroren.logipol.model.Brigade")),BasicModeEnum.IMPRESSION);
	
	static BrigadeRoles sharedInstance;
	
	public static BrigadeRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance =  new BrigadeRoles();
		}
		return sharedInstance;
	}
	
	 /**
	  * The constants above reference this field before its declaration. That is legal because they
	  * either qualify the name or only assign to it, and with no initializer here their stored
	  * value stays.
	  */
	 static Class brigadeClass;
	 
	/**
	 * Any mode outside the four constants yields null.
	 */
	public IRole getRole(BasicModeEnum mode) {
		if (BasicModeEnum.CREATION.equals(mode)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(mode)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(mode)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(mode)) {
			return IMPRESSION;
		}
		return null;
	}
	
	// Charge une classe par son nom ; NoClassDefFoundError si elle est introuvable.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e));
		}
	}
}
