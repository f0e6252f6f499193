/*
 * Builds four role constants for the OrigineProcedureFourriere model class, one per BasicModeEnum
 * mode handled by getRole, and returns the one matching a given mode. All four share one Class
 * cached in a static field, loaded by name when this class first initializes. A single instance is
 * created on the first sharedInstance call and returned on every call after that.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OrigineProcedureFourriereRoles implements ILogipolRoles {
	
    public static final IRole CREATION = new DefaultRole(OrigineProcedureFourriereRoles.origineProcedureFourriereClass == null ? OrigineProcedureFourriereRoles.origineProcedureFourriereClass = loadClass("com.telroren.logipol.model.OrigineProcedureFourriere") : OrigineProcedureFourriereRoles.origineProcedureFourriereClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(OrigineProcedureFourriereRoles.origineProcedureFourriereClass == null ? OrigineProcedureFourriereRoles.origineProcedureFourriereClass = loadClass("com.telroren.logipol.model.OrigineProcedureFourriere") : OrigineProcedureFourriereRoles.origineProcedureFourriereClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(OrigineProcedureFourriereRoles.origineProcedureFourriereClass == null ? OrigineProcedureFourriereRoles.origineProcedureFourriereClass = loadClass("com.telroren.logipol.model.OrigineProcedureFourriere") : OrigineProcedureFourriereRoles.origineProcedureFourriereClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(OrigineProcedureFourriereRoles.origineProcedureFourriereClass == null ? OrigineProcedureFourriereRoles.origineProcedureFourriereClass = loadClass("com.telroren.logipol.model.OrigineProcedureFourriere") : OrigineProcedureFourriereRoles.origineProcedureFourriereClass, BasicModeEnum.IMPRESSION);

    static OrigineProcedureFourriereRoles sharedInstance;
    /**
     * Declared with no initializer: an explicit null here would run after the four constants and
     * drop the cached class.
     */
    static Class origineProcedureFourriereClass;
    
	public static OrigineProcedureFourriereRoles sharedInstance() {
		// The instance is built on first use and kept; it holds no state of its own, since the
		// roles are static.
		if (sharedInstance == null) {
			sharedInstance = new OrigineProcedureFourriereRoles();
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
			// Thrown during static initialization, this Error propagates unwrapped and leaves the
			// class unusable, so later accesses raise NoClassDefFoundError again.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
