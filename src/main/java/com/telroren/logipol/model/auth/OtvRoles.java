/*
 * Defines four role constants over the Otv model class, one per BasicModeEnum mode, and resolves a
 * mode to its role through the shared instance. The model class is loaded by name once and cached
 * in otvClass, which all four initializers read.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OtvRoles implements ILogipolRoles {
	
    public static final IRole CREATION = new DefaultRole(OtvRoles.otvClass == null ? OtvRoles.otvClass = loadClass("com.telroren.logipol.model.Otv") : OtvRoles.otvClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(OtvRoles.otvClass == null ? OtvRoles.otvClass = loadClass("com.telroren.logipol.model.Otv") : OtvRoles.otvClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(OtvRoles.otvClass == null ? OtvRoles.otvClass = loadClass("com.telroren.logipol.model.Otv") : OtvRoles.otvClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(OtvRoles.otvClass == null ? OtvRoles.otvClass = loadClass("com.telroren.logipol.model.Otv") : OtvRoles.otvClass, BasicModeEnum.IMPRESSION);

    static OtvRoles sharedInstance;
    /**
     * It has no initializer, so it keeps the value stored by the CREATION initializer; adding "=
     * null" would clear it after the constants are built.
     */
    static Class otvClass;
    
	public static OtvRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new OtvRoles();
		}
		return sharedInstance;
	}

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
			// As an Error, it escapes static initialization unwrapped and marks this class
			// unusable.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
