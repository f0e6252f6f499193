/*
 * Builds the four roles (creation, modification, consultation, printing) tied to the TypeCalibre
 * model class and hands them out by mode. The static initializers run top to bottom: the model
 * class is resolved by name once, then reused for each role. getRole maps a BasicModeEnum to one
 * of these constants, reached through a single shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeCalibreRoles implements ILogipolRoles {
	/**
	 * Stays null until the CREATION initializer loads the class; the next three initializers see
	 * it set and reuse it.
	 */
	static Class typeCalibreClass;
	
	public static final IRole CREATION = new DefaultRole(typeCalibreClass == null ? typeCalibreClass = loadClass("com.telroren.logipol.model.TypeCalibre") : typeCalibreClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeCalibreClass == null ? typeCalibreClass = loadClass("com.telroren.logipol.model.TypeCalibre") : typeCalibreClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeCalibreClass == null ? typeCalibreClass = loadClass("com.telroren.logipol.model.TypeCalibre") : typeCalibreClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeCalibreClass == null ? typeCalibreClass = loadClass("com.telroren.logipol.model.TypeCalibre") : typeCalibreClass, BasicModeEnum.IMPRESSION);
	
	static TypeCalibreRoles sharedInstance;
	
	public static TypeCalibreRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeCalibreRoles();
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
		// Reached for a null mode or any mode outside the four listed.
		return null;
	}
	
	// Resolves the model class by name, failing like a missing class literal would
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// This Error is thrown during static setup, so it reaches the caller unwrapped, with
			// the ClassNotFoundException kept as its cause.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
