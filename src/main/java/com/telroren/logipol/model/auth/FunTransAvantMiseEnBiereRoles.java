/*
 * Provides the four role constants for the FunTransAvantMiseEnBiere model class, covering
 * creation, modification, consultation and printing. The model class is found by name during
 * static initialization, and the result is stored in a static cache that the other three constants
 * read back. getRole translates a mode into one of these constants, returning null if none
 * matches. sharedInstance hands out one instance, built on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunTransAvantMiseEnBiereRoles implements ILogipolRoles {

	/**
	 * The cache is null here, so the lookup runs and its result is assigned. Reading the cache
	 * through the class name is needed because the field is declared later in the source.
	 */
	public static final IRole CREATION = new DefaultRole(FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass == null ? (funTransAvantMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransAvantMiseEnBiere")) : FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass == null ? (funTransAvantMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransAvantMiseEnBiere")) : FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass == null ? (funTransAvantMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransAvantMiseEnBiere")) : FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass == null ? (funTransAvantMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransAvantMiseEnBiere")) : FunTransAvantMiseEnBiereRoles.funTransAvantMiseEnBiereClass, BasicModeEnum.IMPRESSION);

	static FunTransAvantMiseEnBiereRoles sharedInstance;

	/**
	 * Builds the single instance on the first call, then keeps returning it.
	 */
	public static FunTransAvantMiseEnBiereRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunTransAvantMiseEnBiereRoles();
		}
		return sharedInstance;
	}

	/**
	 * Compares the mode against each constant in turn with equals on the constant side. No match,
	 * including null input, gives null. For example, MODIFICATION returns at the second test.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		}		
		if (BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		}		
		if (BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		}		
		if (BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}		
		return null;
	}

	/** Cache of classes referenced via {@link #classForName(String)} */
	static Class funTransAvantMiseEnBiereClass;

	/**
	 * Converts a ClassNotFoundException into NoClassDefFoundError with the cause attached. Because
	 * it is called from the role initializers, a missing model class makes this class fail to
	 * initialize.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}

}
