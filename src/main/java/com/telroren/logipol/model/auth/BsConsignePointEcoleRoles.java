/*
 * Builds four fixed roles for the BsConsignePointEcole model class, one for each BasicModeEnum
 * constant, and getRole maps a mode to its role. The model class is resolved by name only once,
 * when CREATION is initialized, and kept in bsConsignePointEcoleClass. MODIFICATION, CONSULTATION
 * and IMPRESSION then take it from there.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class BsConsignePointEcoleRoles implements ILogipolRoles {

	/**
	 * Runs first in static initialization order while the cache is still null, so it triggers
	 * classForName. A missing model class surfaces as NoClassDefFoundError and stops this class
	 * from initializing.
	 */
	public static final IRole CREATION = new DefaultRole(BsConsignePointEcoleRoles.bsConsignePointEcoleClass != null ? BsConsignePointEcoleRoles.bsConsignePointEcoleClass : (bsConsignePointEcoleClass = classForName("com.telroren.logipol.model.BsConsignePointEcole")),BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(BsConsignePointEcoleRoles.bsConsignePointEcoleClass != null ? BsConsignePointEcoleRoles.bsConsignePointEcoleClass : (bsConsignePointEcoleClass = classForName("com.telroren.logipol.model.BsConsignePointEcole")),BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(BsConsignePointEcoleRoles.bsConsignePointEcoleClass != null ? BsConsignePointEcoleRoles.bsConsignePointEcoleClass : (bsConsignePointEcoleClass = classForName("com.telroren.logipol.model.BsConsignePointEcole")),BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(BsConsignePointEcoleRoles.bsConsignePointEcoleClass != null ? BsConsignePointEcoleRoles.bsConsignePointEcoleClass : (bsConsignePointEcoleClass = classForName("com.telroren.logipol.model.BsConsignePointEcole")),BasicModeEnum.IMPRESSION);
	
	static BsConsignePointEcoleRoles sharedInstance;
	
	public static BsConsignePointEcoleRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance =  new BsConsignePointEcoleRoles();
		}
		return sharedInstance;
	}
	
	 /**
	  * Declaring this after the constants without a value keeps the Class they stored, since an
	  * initializer here would execute after them.
	  */
	 static Class bsConsignePointEcoleClass;
	 
	/**
	 * Returns null when the given mode equals none of the four constants.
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
