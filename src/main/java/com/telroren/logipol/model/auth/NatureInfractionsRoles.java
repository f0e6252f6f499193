/*
 * Builds one DefaultRole for each BasicModeEnum mode (CREATION, MODIFICATION, CONSULTATION and
 * IMPRESSION), all bound to com.telroren.logipol.model.NatureInfractions. That class is loaded by
 * name during static initialization. getRole maps a mode to its constant, and sharedInstance
 * returns one lazily created instance for use through ILogipolRoles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class NatureInfractionsRoles implements ILogipolRoles {
	/**
	 * Static initializers run in textual order, so CREATION finds the cache null and performs the
	 * lookup, and the following three constants reuse that Class.
	 */
	public static final IRole CREATION = new DefaultRole( NatureInfractionsRoles.natureInfractionsClass == null ? (NatureInfractionsRoles.natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions")) : NatureInfractionsRoles.natureInfractionsClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( NatureInfractionsRoles.natureInfractionsClass == null ? (NatureInfractionsRoles.natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions")) : NatureInfractionsRoles.natureInfractionsClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( NatureInfractionsRoles.natureInfractionsClass == null ? (NatureInfractionsRoles.natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions")) : NatureInfractionsRoles.natureInfractionsClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( NatureInfractionsRoles.natureInfractionsClass == null ? (NatureInfractionsRoles.natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions")) : NatureInfractionsRoles.natureInfractionsClass, BasicModeEnum.IMPRESSION);
	static NatureInfractionsRoles sharedInstance = null;
	/**
	 * Holds the value stored by the constants above; an initializer such as = null here would run
	 * after them and clear it.
	 */
	static Class natureInfractionsClass;
	
	public static NatureInfractionsRoles sharedInstance() {
		if(sharedInstance == null)
			sharedInstance = new NatureInfractionsRoles();
		return sharedInstance;
	}
	
	/**
	 * A null or unlisted mode falls through to null; calling equals on the constant keeps a null
	 * argument from throwing.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}
	
	/**	Loads a class by name, reporting a missing class as NoClassDefFoundError	 */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
