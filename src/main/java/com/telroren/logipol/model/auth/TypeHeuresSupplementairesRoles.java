/*
 * Sets up the roles for creating, modifying, consulting and printing TypeHeuresSupplementaires
 * entries and selects one by mode. While the static fields initialize in order, the model class is
 * resolved by name once and stored, and the remaining roles reuse it. A shared instance, created
 * on demand, exposes getRole, which returns one of the four constants or null.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeHeuresSupplementairesRoles implements ILogipolRoles {
	/**
	 * Null before class setup; assigned inside the CREATION initializer, then read by the three
	 * that follow.
	 */
	static Class typeHeuresSupplementairesClass;
	
	/**
	 * The conditional both tests and assigns the cache, so the name lookup happens here and
	 * nowhere later.
	 */
	public static final IRole CREATION = new DefaultRole(typeHeuresSupplementairesClass == null ? typeHeuresSupplementairesClass = loadClass("com.telroren.logipol.model.TypeHeuresSupplementaires") : typeHeuresSupplementairesClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeHeuresSupplementairesClass == null ? typeHeuresSupplementairesClass = loadClass("com.telroren.logipol.model.TypeHeuresSupplementaires") : typeHeuresSupplementairesClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeHeuresSupplementairesClass == null ? typeHeuresSupplementairesClass = loadClass("com.telroren.logipol.model.TypeHeuresSupplementaires") : typeHeuresSupplementairesClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeHeuresSupplementairesClass == null ? typeHeuresSupplementairesClass = loadClass("com.telroren.logipol.model.TypeHeuresSupplementaires") : typeHeuresSupplementairesClass, BasicModeEnum.IMPRESSION);
	
	static TypeHeuresSupplementairesRoles sharedInstance;
	
	public static TypeHeuresSupplementairesRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeHeuresSupplementairesRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Each test calls equals on a constant, so a null mode passes every test and ends at null.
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
			// Because this is an Error, static initialization lets it through unwrapped and the
			// class cannot be used afterwards.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
