/*
 * Pairs the OrigineMainCourante model class with each of four BasicModeEnum modes as a role
 * constant, and maps a mode back to its constant. The model class is resolved by name once, while
 * this class initializes. It is cached in a static field that the four initializers share. getRole
 * is reached through the lazily built sharedInstance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OrigineMainCouranteRoles implements ILogipolRoles {
	
    /**
     * Static initializers run top to bottom, so the cache is still null here: CREATION loads the
     * class and the other three reuse it. The qualified field name is required, because reading a
     * later-declared static by its simple name in an initializer does not compile.
     */
    public static final IRole CREATION = new DefaultRole(OrigineMainCouranteRoles.origineMainCouranteClass == null ? OrigineMainCouranteRoles.origineMainCouranteClass = loadClass("com.telroren.logipol.model.OrigineMainCourante") : OrigineMainCouranteRoles.origineMainCouranteClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(OrigineMainCouranteRoles.origineMainCouranteClass == null ? OrigineMainCouranteRoles.origineMainCouranteClass = loadClass("com.telroren.logipol.model.OrigineMainCourante") : OrigineMainCouranteRoles.origineMainCouranteClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(OrigineMainCouranteRoles.origineMainCouranteClass == null ? OrigineMainCouranteRoles.origineMainCouranteClass = loadClass("com.telroren.logipol.model.OrigineMainCourante") : OrigineMainCouranteRoles.origineMainCouranteClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(OrigineMainCouranteRoles.origineMainCouranteClass == null ? OrigineMainCouranteRoles.origineMainCouranteClass = loadClass("com.telroren.logipol.model.OrigineMainCourante") : OrigineMainCouranteRoles.origineMainCouranteClass, BasicModeEnum.IMPRESSION);

    static OrigineMainCouranteRoles sharedInstance;
    static Class origineMainCouranteClass;
    
	public static OrigineMainCouranteRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new OrigineMainCouranteRoles();
		}
		return sharedInstance;
	}

	/**
	 * equals is called on the enum constant, so a null mode skips every branch and returns null
	 * without throwing; any mode not listed also returns null.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}
		return null;
	}
	
	// Resolves the model class by name; a missing class becomes a NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
