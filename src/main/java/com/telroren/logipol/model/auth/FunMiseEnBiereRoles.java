/*
 * Holds the four role constants for the FunMiseEnBiere model class, one each for creation,
 * modification, consultation and printing. Static initialization resolves that class by name once
 * and keeps it in a static cache shared by the four constants. getRole selects the constant for a
 * given mode, and sharedInstance returns one lazily made instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunMiseEnBiereRoles implements ILogipolRoles {

	/**
	 * Only this first initializer loads the class, because the cache is still null. The qualified
	 * read is needed since the cache field is declared after these lines.
	 */
	public static final IRole CREATION = new DefaultRole(FunMiseEnBiereRoles.funMiseEnBiereClass == null ? (funMiseEnBiereClass = classForName("com.telroren.logipol.model.FunMiseEnBiere")) : FunMiseEnBiereRoles.funMiseEnBiereClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(FunMiseEnBiereRoles.funMiseEnBiereClass == null ? (funMiseEnBiereClass = classForName("com.telroren.logipol.model.FunMiseEnBiere")) : FunMiseEnBiereRoles.funMiseEnBiereClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(FunMiseEnBiereRoles.funMiseEnBiereClass == null ? (funMiseEnBiereClass = classForName("com.telroren.logipol.model.FunMiseEnBiere")) : FunMiseEnBiereRoles.funMiseEnBiereClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(FunMiseEnBiereRoles.funMiseEnBiereClass == null ? (funMiseEnBiereClass = classForName("com.telroren.logipol.model.FunMiseEnBiere")) : FunMiseEnBiereRoles.funMiseEnBiereClass, BasicModeEnum.IMPRESSION);

	static FunMiseEnBiereRoles sharedInstance;

	/**
	 * The instance is made on demand and kept in the static field for reuse.
	 */
	public static FunMiseEnBiereRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunMiseEnBiereRoles();
		}
		return sharedInstance;
	}

	/**
	 * Each mode is matched with equals on the constant side, so null and unlisted modes yield
	 * null. MODIFICATION, for instance, fails only the first test.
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
	static Class funMiseEnBiereClass;

	/**
	 * Loads and initializes the named class. A ClassNotFoundException becomes a
	 * NoClassDefFoundError carrying it as the cause, which makes initialization of this class
	 * fail.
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
