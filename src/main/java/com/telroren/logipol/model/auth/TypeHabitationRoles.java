/*
 * Creates four roles for the TypeHabitation model class, one per handled mode, and returns them on
 * request. Static initialization loads the model class by name a single time and reuses it for
 * each later role. Callers fetch the shared instance and pass a BasicModeEnum to getRole,
 * receiving null when the mode is not one of the four.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TypeHabitationRoles implements ILogipolRoles {
	/**
	 * Serves as a cache between the role initializers; only the first finds it null and calls
	 * loadClass.
	 */
	static Class typeHabitationClass;
	
	public static final IRole CREATION = new DefaultRole(typeHabitationClass == null ? typeHabitationClass = loadClass("com.telroren.logipol.model.TypeHabitation") : typeHabitationClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(typeHabitationClass == null ? typeHabitationClass = loadClass("com.telroren.logipol.model.TypeHabitation") : typeHabitationClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(typeHabitationClass == null ? typeHabitationClass = loadClass("com.telroren.logipol.model.TypeHabitation") : typeHabitationClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(typeHabitationClass == null ? typeHabitationClass = loadClass("com.telroren.logipol.model.TypeHabitation") : typeHabitationClass, BasicModeEnum.IMPRESSION);
	
	static TypeHabitationRoles sharedInstance;
	
	/**
	 * Builds the instance on first request and hands back the same one afterwards.
	 */
	public static TypeHabitationRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeHabitationRoles();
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
		return null;
	}
	
	// Resolves the model class by name, failing like a missing class literal would
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an Error so failure matches a missing class reference, with the original
			// exception as cause.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
