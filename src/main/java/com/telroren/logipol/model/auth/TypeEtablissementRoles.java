/*
 * Produces four roles for the TypeEtablissement model class, one for each BasicModeEnum value it
 * handles, and looks them up by mode. The model class is loaded once by name while the static
 * fields initialize, and each role pairs it with its mode. A lazily created shared instance serves
 * getRole, whose answer is null for unmatched modes.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeEtablissementRoles implements ILogipolRoles {
	/**
	 * Read and written inside the role initializers below: null triggers loadClass, and any later
	 * value is reused as is.
	 */
	static Class typeEtablissementClass;
	
	/**
	 * If the class cannot be found, loadClass throws here, so this class fails to initialize and
	 * no role exists.
	 */
	public static final IRole CREATION = new DefaultRole(typeEtablissementClass == null ? typeEtablissementClass = loadClass("com.telroren.logipol.model.TypeEtablissement") : typeEtablissementClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeEtablissementClass == null ? typeEtablissementClass = loadClass("com.telroren.logipol.model.TypeEtablissement") : typeEtablissementClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeEtablissementClass == null ? typeEtablissementClass = loadClass("com.telroren.logipol.model.TypeEtablissement") : typeEtablissementClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeEtablissementClass == null ? typeEtablissementClass = loadClass("com.telroren.logipol.model.TypeEtablissement") : typeEtablissementClass, BasicModeEnum.IMPRESSION);
	
	static TypeEtablissementRoles sharedInstance;
	
	public static TypeEtablissementRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeEtablissementRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Checks the modes in a fixed order and returns the first match; for example, MODIFICATION
	 * skips the first test and returns MODIFICATION.
	 */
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
		return null;
	}
	
	// Resolves the model class by name, failing like a missing class literal would
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Carries no message, but initCause attaches the lookup failure so its class name
			// stays visible.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
