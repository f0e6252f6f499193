/*
 * Defines the creation, modification, consultation and printing roles for the FunSoinsConservation
 * model class as four constants. All four share one class object, resolved by name during static
 * initialization and held in a static cache. getRole converts a mode into the matching constant.
 * sharedInstance offers a single instance made on first request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunSoinsConservationRoles implements ILogipolRoles {

	/**
	 * Static initializers run in textual order, so this one sees an empty cache, loads the class
	 * and stores it. The cache field carries no initializer, so the stored value survives once its
	 * declaration is reached.
	 */
	public static final IRole CREATION = new DefaultRole(FunSoinsConservationRoles.funSoinsConservationClass == null ? (funSoinsConservationClass = classForName("com.telroren.logipol.model.FunSoinsConservation")) : FunSoinsConservationRoles.funSoinsConservationClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(FunSoinsConservationRoles.funSoinsConservationClass == null ? (funSoinsConservationClass = classForName("com.telroren.logipol.model.FunSoinsConservation")) : FunSoinsConservationRoles.funSoinsConservationClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(FunSoinsConservationRoles.funSoinsConservationClass == null ? (funSoinsConservationClass = classForName("com.telroren.logipol.model.FunSoinsConservation")) : FunSoinsConservationRoles.funSoinsConservationClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(FunSoinsConservationRoles.funSoinsConservationClass == null ? (funSoinsConservationClass = classForName("com.telroren.logipol.model.FunSoinsConservation")) : FunSoinsConservationRoles.funSoinsConservationClass, BasicModeEnum.IMPRESSION);

	static FunSoinsConservationRoles sharedInstance;

	/**
	 * The first call stores a new object, and every later call returns that one.
	 */
	public static FunSoinsConservationRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunSoinsConservationRoles();
		}
		return sharedInstance;
	}

	/**
	 * A mode outside the four listed, or null, returns null instead of throwing, because equals is
	 * always invoked on the constant. For example, CREATION returns at the first test.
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
	static Class funSoinsConservationClass;

	/**
	 * Wraps a failed lookup in NoClassDefFoundError, keeping the original cause. Thrown from the
	 * field initializers above, it stops this class from initializing.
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
