/*
 * Exposes four role constants over the ParametreLicence model class, one per BasicModeEnum mode,
 * plus a lookup from mode to role. The constants are built during static initialization and share
 * one Class. The first of them loads it by name and caches it in parametreLicenceClass. One
 * instance, created on the first sharedInstance call, serves the lookup.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ParametreLicenceRoles implements ILogipolRoles {
	
    /**
     * Static initializers run in textual order, so the cache is null here and loadClass runs; the
     * three lines below then take the cached branch.
     */
    public static final IRole CREATION = new DefaultRole(ParametreLicenceRoles.parametreLicenceClass == null ? ParametreLicenceRoles.parametreLicenceClass = loadClass("com.telroren.logipol.model.ParametreLicence") : ParametreLicenceRoles.parametreLicenceClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(ParametreLicenceRoles.parametreLicenceClass == null ? ParametreLicenceRoles.parametreLicenceClass = loadClass("com.telroren.logipol.model.ParametreLicence") : ParametreLicenceRoles.parametreLicenceClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(ParametreLicenceRoles.parametreLicenceClass == null ? ParametreLicenceRoles.parametreLicenceClass = loadClass("com.telroren.logipol.model.ParametreLicence") : ParametreLicenceRoles.parametreLicenceClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(ParametreLicenceRoles.parametreLicenceClass == null ? ParametreLicenceRoles.parametreLicenceClass = loadClass("com.telroren.logipol.model.ParametreLicence") : ParametreLicenceRoles.parametreLicenceClass, BasicModeEnum.IMPRESSION);

    static ParametreLicenceRoles sharedInstance;
    static Class parametreLicenceClass;
    
	public static ParametreLicenceRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ParametreLicenceRoles();
		}
		return sharedInstance;
	}

	/**
	 * A null or unlisted mode matches no branch and gets null back.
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
			// initCause keeps the original ClassNotFoundException as the cause of the error.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
