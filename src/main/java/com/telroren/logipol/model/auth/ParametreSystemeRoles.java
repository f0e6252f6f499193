/*
 * Builds the roles of the ParametreSysteme model class for four BasicModeEnum modes and returns
 * the role for a given mode. The model class is loaded by name once, by the first constant's
 * initializer, and cached in a static field that the other three read. If loading fails,
 * initialization of this class fails, and any later use of the class throws NoClassDefFoundError.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ParametreSystemeRoles implements ILogipolRoles {
	
    /**
     * A simple-name read of parametreSystemeClass is not allowed before its declaration, so the
     * initializer qualifies it with the class name.
     */
    public static final IRole CREATION = new DefaultRole(ParametreSystemeRoles.parametreSystemeClass == null ? ParametreSystemeRoles.parametreSystemeClass = loadClass("com.telroren.logipol.model.ParametreSysteme") : ParametreSystemeRoles.parametreSystemeClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(ParametreSystemeRoles.parametreSystemeClass == null ? ParametreSystemeRoles.parametreSystemeClass = loadClass("com.telroren.logipol.model.ParametreSysteme") : ParametreSystemeRoles.parametreSystemeClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(ParametreSystemeRoles.parametreSystemeClass == null ? ParametreSystemeRoles.parametreSystemeClass = loadClass("com.telroren.logipol.model.ParametreSysteme") : ParametreSystemeRoles.parametreSystemeClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(ParametreSystemeRoles.parametreSystemeClass == null ? ParametreSystemeRoles.parametreSystemeClass = loadClass("com.telroren.logipol.model.ParametreSysteme") : ParametreSystemeRoles.parametreSystemeClass, BasicModeEnum.IMPRESSION);

    static ParametreSystemeRoles sharedInstance;
    static Class parametreSystemeClass;
    
	public static ParametreSystemeRoles sharedInstance() {
		// Created on the first call and reused on every later one.
		if (sharedInstance == null) {
			sharedInstance = new ParametreSystemeRoles();
		}
		return sharedInstance;
	}

	/**
	 * Checks run in the order CREATION, MODIFICATION, CONSULTATION, IMPRESSION; anything else,
	 * including null, returns null.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}
		return null;
	}
	
	// Resolves the model class by name; a missing class becomes a NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
