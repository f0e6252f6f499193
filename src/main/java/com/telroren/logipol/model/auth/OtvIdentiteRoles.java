/*
 * Maps each of four BasicModeEnum modes to a role over the OtvIdentite model class. The roles are
 * built once as static constants. The class they wrap is loaded by name through loadClass and
 * cached in otvIdentiteClass for the remaining constants. sharedInstance hands out one instance
 * whose getRole selects among them.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OtvIdentiteRoles implements ILogipolRoles {
	
    /**
     * The class prefix on otvIdentiteClass lets this initializer read a static declared further
     * down, which a bare name may not do.
     */
    public static final IRole CREATION = new DefaultRole(OtvIdentiteRoles.otvIdentiteClass == null ? OtvIdentiteRoles.otvIdentiteClass = loadClass("com.telroren.logipol.model.OtvIdentite") : OtvIdentiteRoles.otvIdentiteClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(OtvIdentiteRoles.otvIdentiteClass == null ? OtvIdentiteRoles.otvIdentiteClass = loadClass("com.telroren.logipol.model.OtvIdentite") : OtvIdentiteRoles.otvIdentiteClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(OtvIdentiteRoles.otvIdentiteClass == null ? OtvIdentiteRoles.otvIdentiteClass = loadClass("com.telroren.logipol.model.OtvIdentite") : OtvIdentiteRoles.otvIdentiteClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(OtvIdentiteRoles.otvIdentiteClass == null ? OtvIdentiteRoles.otvIdentiteClass = loadClass("com.telroren.logipol.model.OtvIdentite") : OtvIdentiteRoles.otvIdentiteClass, BasicModeEnum.IMPRESSION);

    static OtvIdentiteRoles sharedInstance;
    static Class otvIdentiteClass;
    
	public static OtvIdentiteRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new OtvIdentiteRoles();
		}
		return sharedInstance;
	}

	/**
	 * For example, getRole(BasicModeEnum.CONSULTATION) fails the first two checks and returns
	 * CONSULTATION. getRole(null) returns null rather than throwing, because equals runs on the
	 * constant.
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
