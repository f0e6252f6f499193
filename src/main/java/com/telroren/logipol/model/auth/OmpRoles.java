/*
 * Builds the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles for
 * com.telroren.logipol.model.Omp as DefaultRole constants, loading that class by name during
 * static initialization and caching it in ompClass. getRole returns the constant for a given mode,
 * and sharedInstance returns a single instance created on demand.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OmpRoles implements ILogipolRoles {
	/**
	 * Only this first constant sees ompClass as null and triggers the lookup; later constants read
	 * the cache.
	 */
	public static final IRole CREATION = new DefaultRole( OmpRoles.ompClass == null ? (OmpRoles.ompClass = classForName("com.telroren.logipol.model.Omp")) : OmpRoles.ompClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( OmpRoles.ompClass == null ? (OmpRoles.ompClass = classForName("com.telroren.logipol.model.Omp")) : OmpRoles.ompClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( OmpRoles.ompClass == null ? (OmpRoles.ompClass = classForName("com.telroren.logipol.model.Omp")) : OmpRoles.ompClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( OmpRoles.ompClass == null ? (OmpRoles.ompClass = classForName("com.telroren.logipol.model.Omp")) : OmpRoles.ompClass, BasicModeEnum.IMPRESSION);
	static OmpRoles sharedInstance = null;
	/**
	 * Must stay without an initializer so the value assigned by the constants above survives.
	 */
	static Class ompClass;
	
	public static OmpRoles sharedInstance() {
		if(sharedInstance == null)
			sharedInstance = new OmpRoles();
		return sharedInstance;
	}
	
	/**
	 * Any mode other than the four listed, null included, returns null.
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
            // A missing Omp class makes this class's static initialization fail with this error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
