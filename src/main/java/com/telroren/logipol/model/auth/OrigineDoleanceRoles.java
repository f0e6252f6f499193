/*
 * Supplies DefaultRole constants for com.telroren.logipol.model.OrigineDoleance in the CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION modes of BasicModeEnum. The model class is fetched by
 * name and cached while those constants initialize. getRole picks a constant from a mode, and
 * sharedInstance returns the one instance made on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OrigineDoleanceRoles implements ILogipolRoles {
	/**
	 * The ternary runs classForName only while origineDoleanceClass is null, which holds just for
	 * this first constant.
	 */
	public static final IRole CREATION = new DefaultRole( OrigineDoleanceRoles.origineDoleanceClass == null ? (OrigineDoleanceRoles.origineDoleanceClass = classForName("com.telroren.logipol.model.OrigineDoleance")) : OrigineDoleanceRoles.origineDoleanceClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( OrigineDoleanceRoles.origineDoleanceClass == null ? (OrigineDoleanceRoles.origineDoleanceClass = classForName("com.telroren.logipol.model.OrigineDoleance")) : OrigineDoleanceRoles.origineDoleanceClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( OrigineDoleanceRoles.origineDoleanceClass == null ? (OrigineDoleanceRoles.origineDoleanceClass = classForName("com.telroren.logipol.model.OrigineDoleance")) : OrigineDoleanceRoles.origineDoleanceClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( OrigineDoleanceRoles.origineDoleanceClass == null ? (OrigineDoleanceRoles.origineDoleanceClass = classForName("com.telroren.logipol.model.OrigineDoleance")) : OrigineDoleanceRoles.origineDoleanceClass, BasicModeEnum.IMPRESSION);
	/**
	 * Its = null initializer runs after the four constants, which do not read it.
	 */
	static OrigineDoleanceRoles sharedInstance = null;
	static Class origineDoleanceClass;
	
	/**
	 * Builds the instance on the first call and reuses it afterwards.
	 */
	public static OrigineDoleanceRoles sharedInstance() {
		if(sharedInstance == null)
			sharedInstance = new OrigineDoleanceRoles();
		return sharedInstance;
	}
	
	/**
	 * Compares with equals on each constant in turn, returning null when no mode matches.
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
            // Because initCause returns Throwable, the cast restores the NoClassDefFoundError type
            // for the throw.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
