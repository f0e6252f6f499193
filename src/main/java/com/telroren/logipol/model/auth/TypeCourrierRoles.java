/*
 * Defines creation, modification, consultation and printing roles for the TypeCourrier model class
 * and returns the one matching a given mode. Static fields initialize in textual order, so the
 * first role loads the model class by name and caches it for the other three. Callers go through
 * sharedInstance() and then getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeCourrierRoles implements ILogipolRoles {
	/**
	 * Cache filled as a side effect of the first role's initializer; it has no initializer of its
	 * own, so nothing resets it afterwards.
	 */
	static Class typeCourrierClass;
	
	public static final IRole CREATION = new DefaultRole(typeCourrierClass == null ? typeCourrierClass = loadClass("com.telroren.logipol.model.TypeCourrier") : typeCourrierClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeCourrierClass == null ? typeCourrierClass = loadClass("com.telroren.logipol.model.TypeCourrier") : typeCourrierClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeCourrierClass == null ? typeCourrierClass = loadClass("com.telroren.logipol.model.TypeCourrier") : typeCourrierClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeCourrierClass == null ? typeCourrierClass = loadClass("com.telroren.logipol.model.TypeCourrier") : typeCourrierClass, BasicModeEnum.IMPRESSION);
	
	static TypeCourrierRoles sharedInstance;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static TypeCourrierRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeCourrierRoles();
		}
		return sharedInstance;
	}
	
	public IRole getRole(BasicModeEnum bme) {
		// Calling equals on the constant, not on the argument, means a null mode raises no
		// exception.
		if(BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		}
		if(BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		}
		if(BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		}
		if(BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}
		return null;
	}
	
	// Resolves the model class by name, failing like a missing class literal would
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
