/*
 * Associates com.telroren.logipol.model.OrigineDesPv with the four BasicModeEnum modes through
 * DefaultRole constants, created during static initialization after loading the model class by
 * name. getRole maps a mode back to its constant, and sharedInstance returns one instance built
 * lazily, for callers that use the ILogipolRoles type.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class OrigineDesPvRoles implements ILogipolRoles {
	/**
	 * Initialization follows declaration order: this line loads origineDesPvClass and stores it,
	 * and the three lines below find it set and reuse it.
	 */
	public static final IRole CREATION = new DefaultRole( OrigineDesPvRoles.origineDesPvClass == null ? (OrigineDesPvRoles.origineDesPvClass = classForName("com.telroren.logipol.model.OrigineDesPv")) : OrigineDesPvRoles.origineDesPvClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( OrigineDesPvRoles.origineDesPvClass == null ? (OrigineDesPvRoles.origineDesPvClass = classForName("com.telroren.logipol.model.OrigineDesPv")) : OrigineDesPvRoles.origineDesPvClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( OrigineDesPvRoles.origineDesPvClass == null ? (OrigineDesPvRoles.origineDesPvClass = classForName("com.telroren.logipol.model.OrigineDesPv")) : OrigineDesPvRoles.origineDesPvClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( OrigineDesPvRoles.origineDesPvClass == null ? (OrigineDesPvRoles.origineDesPvClass = classForName("com.telroren.logipol.model.OrigineDesPv")) : OrigineDesPvRoles.origineDesPvClass, BasicModeEnum.IMPRESSION);
	static OrigineDesPvRoles sharedInstance = null;
	/**
	 * No initializer here, so static initialization leaves the cached Class as the constants set
	 * it.
	 */
	static Class origineDesPvClass;
	
	public static OrigineDesPvRoles sharedInstance() {
		if(sharedInstance == null)
			sharedInstance = new OrigineDesPvRoles();
		return sharedInstance;
	}
	
	/**
	 * Example: getRole(BasicModeEnum.CREATION) returns CREATION; an unmatched or null mode returns
	 * null.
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
            // Wraps the checked ClassNotFoundException as its cause so the lookup failure stays
            // visible.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
