/*
 * Defines the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles for
 * com.telroren.logipol.model.ObjetIdentite as DefaultRole constants, each built from the class
 * object and one BasicModeEnum value. The class is looked up by name during static initialization,
 * getRole selects a constant by mode, and sharedInstance supplies one shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ObjetIdentiteRoles implements ILogipolRoles {
	/**
	 * Class.forName here also initializes ObjetIdentite, so loading this class pulls in the model
	 * class as well.
	 */
	public static final IRole CREATION = new DefaultRole( ObjetIdentiteRoles.objetIdentiteClass == null ? (ObjetIdentiteRoles.objetIdentiteClass = classForName("com.telroren.logipol.model.ObjetIdentite")) : ObjetIdentiteRoles.objetIdentiteClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( ObjetIdentiteRoles.objetIdentiteClass == null ? (ObjetIdentiteRoles.objetIdentiteClass = classForName("com.telroren.logipol.model.ObjetIdentite")) : ObjetIdentiteRoles.objetIdentiteClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( ObjetIdentiteRoles.objetIdentiteClass == null ? (ObjetIdentiteRoles.objetIdentiteClass = classForName("com.telroren.logipol.model.ObjetIdentite")) : ObjetIdentiteRoles.objetIdentiteClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( ObjetIdentiteRoles.objetIdentiteClass == null ? (ObjetIdentiteRoles.objetIdentiteClass = classForName("com.telroren.logipol.model.ObjetIdentite")) : ObjetIdentiteRoles.objetIdentiteClass, BasicModeEnum.IMPRESSION);
	static ObjetIdentiteRoles sharedInstance = null;
	/**
	 * Filled in by the first constant above; it needs no initializer of its own, since one would
	 * overwrite the cached value after the constants ran.
	 */
	static Class objetIdentiteClass;
	
	public static ObjetIdentiteRoles sharedInstance() {
		if(sharedInstance == null)
			sharedInstance = new ObjetIdentiteRoles();
		return sharedInstance;
	}
	
	/**
	 * Checks modes in a fixed order and returns the first match, or null when none match.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}
	
	/**	Loads a class by name, reporting a missing class as NoClassDefFoundError	 */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is kept as the cause, and since this is an Error a static
            // initializer rethrows it unwrapped.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
