/*
 * Supplies role objects for the FunTransApresMiseEnBiere model class: creation, modification,
 * consultation and printing, each built once as a static constant. During static initialization
 * the model class is looked up by name, and the result is cached so that the remaining constants
 * reuse it. Callers reach a role either directly through a constant or through getRole with a
 * mode. sharedInstance returns a single lazily created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunTransApresMiseEnBiereRoles implements ILogipolRoles {

	/**
	 * This first initializer triggers the class lookup and fills the cache. The three that follow
	 * take the cached branch, so there is only one lookup.
	 */
	public static final IRole CREATION = new DefaultRole(FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass == null ? (funTransApresMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransApresMiseEnBiere")) : FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass == null ? (funTransApresMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransApresMiseEnBiere")) : FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass == null ? (funTransApresMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransApresMiseEnBiere")) : FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass == null ? (funTransApresMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransApresMiseEnBiere")) : FunTransApresMiseEnBiereRoles.funTransApresMiseEnBiereClass, BasicModeEnum.IMPRESSION);

	static FunTransApresMiseEnBiereRoles sharedInstance;

	/**
	 * Lazily initialized: the field stays null until this is first called.
	 */
	public static FunTransApresMiseEnBiereRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunTransApresMiseEnBiereRoles();
		}
		return sharedInstance;
	}

	/**
	 * Four equality tests, in order, each calling equals on the constant so a null mode cannot
	 * throw. Anything unmatched returns null. For example, CONSULTATION passes the third test.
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
	static Class funTransApresMiseEnBiereClass;

	/**
	 * Class.forName both loads and initializes the target class. On ClassNotFoundException it
	 * throws NoClassDefFoundError with that exception as the cause, so failures surface as an
	 * error during this class's static initialization.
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
