/*
 * Holds the creation, modification, consultation and printing roles for the TypeEtatArme model
 * class and maps each mode to its role. During static initialization the model class is found by
 * name on first use and cached, so all four roles share one Class object. Access runs through
 * sharedInstance() and then getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeEtatArmeRoles implements ILogipolRoles {
	/**
	 * No initializer, so it starts null; the CREATION line sets it and the three later lines reuse
	 * it.
	 */
	static Class typeEtatArmeClass;
	
	public static final IRole CREATION = new DefaultRole(typeEtatArmeClass == null ? typeEtatArmeClass = loadClass("com.telroren.logipol.model.TypeEtatArme") : typeEtatArmeClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeEtatArmeClass == null ? typeEtatArmeClass = loadClass("com.telroren.logipol.model.TypeEtatArme") : typeEtatArmeClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeEtatArmeClass == null ? typeEtatArmeClass = loadClass("com.telroren.logipol.model.TypeEtatArme") : typeEtatArmeClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeEtatArmeClass == null ? typeEtatArmeClass = loadClass("com.telroren.logipol.model.TypeEtatArme") : typeEtatArmeClass, BasicModeEnum.IMPRESSION);
	
	static TypeEtatArmeRoles sharedInstance;
	
	/**
	 * Lazy: the first call constructs the object and stores it in the field above, and later calls
	 * return it.
	 */
	public static TypeEtatArmeRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeEtatArmeRoles();
		}
		return sharedInstance;
	}
	
	public IRole getRole(BasicModeEnum bme) {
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
		// Null signals a mode with no role here, including a null argument.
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
