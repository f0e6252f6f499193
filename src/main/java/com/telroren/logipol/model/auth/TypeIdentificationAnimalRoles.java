/*
 * Defines four roles tied to the TypeIdentificationAnimal model class and maps a mode to the
 * matching role. Static fields initialize top to bottom: the first role's initializer finds the
 * class by name and caches it, and the others reuse that cached Class. Callers obtain the lazily
 * built shared instance and call getRole, which returns null for a mode outside the four.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeIdentificationAnimalRoles implements ILogipolRoles {
	/**
	 * Filled by the first role initializer; from then on it holds the resolved model class.
	 */
	static Class typeIdentificationAnimalClass;
	
	public static final IRole CREATION = new DefaultRole(typeIdentificationAnimalClass == null ? typeIdentificationAnimalClass = loadClass("com.telroren.logipol.model.TypeIdentificationAnimal") : typeIdentificationAnimalClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeIdentificationAnimalClass == null ? typeIdentificationAnimalClass = loadClass("com.telroren.logipol.model.TypeIdentificationAnimal") : typeIdentificationAnimalClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeIdentificationAnimalClass == null ? typeIdentificationAnimalClass = loadClass("com.telroren.logipol.model.TypeIdentificationAnimal") : typeIdentificationAnimalClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeIdentificationAnimalClass == null ? typeIdentificationAnimalClass = loadClass("com.telroren.logipol.model.TypeIdentificationAnimal") : typeIdentificationAnimalClass, BasicModeEnum.IMPRESSION);
	
	static TypeIdentificationAnimalRoles sharedInstance;
	
	/**
	 * The first call stores a new instance in the field, and every later call returns that stored
	 * object.
	 */
	public static TypeIdentificationAnimalRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeIdentificationAnimalRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * For example, IMPRESSION fails the first three tests and returns IMPRESSION at the fourth.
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
			// Keeps the ClassNotFoundException as its cause and escapes static setup unwrapped.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
