/*
 * Holds the roles of the OtvEvenement model class for four BasicModeEnum modes and looks one up by
 * mode. Each role constant reads a static Class cache, and the first one to run fills it by
 * loading the model class by name. A missing model class therefore fails initialization of this
 * whole class. getRole runs on the shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OtvEvenementRoles implements ILogipolRoles {
	
    /**
     * Only this first initializer finds otvEvenementClass null and calls loadClass; it stores the
     * result before the next three lines run.
     */
    public static final IRole CREATION = new DefaultRole(OtvEvenementRoles.otvEvenementClass == null ? OtvEvenementRoles.otvEvenementClass = loadClass("com.telroren.logipol.model.OtvEvenement") : OtvEvenementRoles.otvEvenementClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(OtvEvenementRoles.otvEvenementClass == null ? OtvEvenementRoles.otvEvenementClass = loadClass("com.telroren.logipol.model.OtvEvenement") : OtvEvenementRoles.otvEvenementClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(OtvEvenementRoles.otvEvenementClass == null ? OtvEvenementRoles.otvEvenementClass = loadClass("com.telroren.logipol.model.OtvEvenement") : OtvEvenementRoles.otvEvenementClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(OtvEvenementRoles.otvEvenementClass == null ? OtvEvenementRoles.otvEvenementClass = loadClass("com.telroren.logipol.model.OtvEvenement") : OtvEvenementRoles.otvEvenementClass, BasicModeEnum.IMPRESSION);

    static OtvEvenementRoles sharedInstance;
    static Class otvEvenementClass;
    
	public static OtvEvenementRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new OtvEvenementRoles();
		}
		return sharedInstance;
	}

	/**
	 * Modes other than the four listed, and null, fall through to the final return.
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
		// Callers must handle null, because no default role exists.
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
