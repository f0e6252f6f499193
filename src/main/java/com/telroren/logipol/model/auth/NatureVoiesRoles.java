/*
 * Pairs com.telroren.logipol.model.NatureVoies with each of the four BasicModeEnum modes as
 * DefaultRole constants, resolving the class by name once while the constants are initialized.
 * getRole looks a mode up among those constants, and sharedInstance gives callers one instance
 * created on first request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class NatureVoiesRoles implements ILogipolRoles {
	/**
	 * The first constant to initialize sees natureVoiesClass still null and loads it; the ternary
	 * makes the other three read the cached value.
	 */
	public static final IRole CREATION = new DefaultRole( NatureVoiesRoles.natureVoiesClass == null ? (NatureVoiesRoles.natureVoiesClass = classForName("com.telroren.logipol.model.NatureVoies")) : NatureVoiesRoles.natureVoiesClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( NatureVoiesRoles.natureVoiesClass == null ? (NatureVoiesRoles.natureVoiesClass = classForName("com.telroren.logipol.model.NatureVoies")) : NatureVoiesRoles.natureVoiesClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( NatureVoiesRoles.natureVoiesClass == null ? (NatureVoiesRoles.natureVoiesClass = classForName("com.telroren.logipol.model.NatureVoies")) : NatureVoiesRoles.natureVoiesClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( NatureVoiesRoles.natureVoiesClass == null ? (NatureVoiesRoles.natureVoiesClass = classForName("com.telroren.logipol.model.NatureVoies")) : NatureVoiesRoles.natureVoiesClass, BasicModeEnum.IMPRESSION);
	static NatureVoiesRoles sharedInstance = null;
	static Class natureVoiesClass;
	
	public static NatureVoiesRoles sharedInstance() {
		// Created on the first call and returned unchanged on every later call.
		if(sharedInstance == null)
			sharedInstance = new NatureVoiesRoles();
		return sharedInstance;
	}
	
	/**
	 * Example: getRole(BasicModeEnum.MODIFICATION) yields MODIFICATION; null or any other mode
	 * yields null.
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
            // initCause returns Throwable, so the cast is needed to throw it as
            // NoClassDefFoundError.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
