/*
 * Builds four fixed role objects for the FunAutorisationInhumer model class, one each for
 * creation, modification, consultation and printing, and hands them out by mode. During static
 * initialization the model class is looked up by name once, cached, and shared by all four
 * constants. getRole maps a mode to its constant, and sharedInstance supplies one lazily built
 * instance of this class.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunAutorisationInhumerRoles implements ILogipolRoles {

	/**
	 * The first constant loads the model class and fills the cache, and the next three find it set
	 * and reuse it. Reads use the qualified name because the cache is declared further down, and
	 * it has no initializer, which would otherwise run after these constants and reset it to null.
	 */
	public static final IRole CREATION = new DefaultRole(FunAutorisationInhumerRoles.funAutorisationInhumerClass == null ? (funAutorisationInhumerClass = classForName("com.telroren.logipol.model.FunAutorisationInhumer")) : FunAutorisationInhumerRoles.funAutorisationInhumerClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(FunAutorisationInhumerRoles.funAutorisationInhumerClass == null ? (funAutorisationInhumerClass = classForName("com.telroren.logipol.model.FunAutorisationInhumer")) : FunAutorisationInhumerRoles.funAutorisationInhumerClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(FunAutorisationInhumerRoles.funAutorisationInhumerClass == null ? (funAutorisationInhumerClass = classForName("com.telroren.logipol.model.FunAutorisationInhumer")) : FunAutorisationInhumerRoles.funAutorisationInhumerClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(FunAutorisationInhumerRoles.funAutorisationInhumerClass == null ? (funAutorisationInhumerClass = classForName("com.telroren.logipol.model.FunAutorisationInhumer")) : FunAutorisationInhumerRoles.funAutorisationInhumerClass, BasicModeEnum.IMPRESSION);

	static FunAutorisationInhumerRoles sharedInstance;

	/**
	 * Created on the first call, then the same object is returned on every later call.
	 */
	public static FunAutorisationInhumerRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunAutorisationInhumerRoles();
		}
		return sharedInstance;
	}

	/**
	 * Each test calls equals on the constant, so a null or unknown mode falls through to null. For
	 * example, CONSULTATION fails the first two tests and returns the third constant.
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
	static Class funAutorisationInhumerClass;

	/**
	 * Class.forName also initializes the named class. A missing class is rethrown as
	 * NoClassDefFoundError with the original exception as its cause, and because this runs while
	 * the constants are built, this class then fails to initialize.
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
