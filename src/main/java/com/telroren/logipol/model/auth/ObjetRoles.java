/*
 * Exposes four DefaultRole constants tying com.telroren.logipol.model.Objet to each BasicModeEnum
 * mode, plus a lookup from mode to constant and a lazily created shared instance. The model class
 * is resolved by name once, when the constants are initialized, and cached in objetClass.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ObjetRoles implements ILogipolRoles {
	/**
	 * objetClass is still null when this first initializer runs, so only this line calls
	 * classForName; the next three reuse the result.
	 */
	public static final IRole CREATION = new DefaultRole( ObjetRoles.objetClass == null ? (ObjetRoles.objetClass = classForName("com.telroren.logipol.model.Objet")) : ObjetRoles.objetClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole( ObjetRoles.objetClass == null ? (ObjetRoles.objetClass = classForName("com.telroren.logipol.model.Objet")) : ObjetRoles.objetClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole( ObjetRoles.objetClass == null ? (ObjetRoles.objetClass = classForName("com.telroren.logipol.model.Objet")) : ObjetRoles.objetClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole( ObjetRoles.objetClass == null ? (ObjetRoles.objetClass = classForName("com.telroren.logipol.model.Objet")) : ObjetRoles.objetClass, BasicModeEnum.IMPRESSION);
	static ObjetRoles sharedInstance = null;
	static Class objetClass;
	
	/**
	 * sharedInstance starts null and is set on the first call, then returned unchanged afterwards.
	 */
	public static ObjetRoles sharedInstance() {
		if(sharedInstance == null)
			sharedInstance = new ObjetRoles();
		return sharedInstance;
	}
	
	/**
	 * For example, BasicModeEnum.IMPRESSION returns IMPRESSION; a null argument returns null
	 * without throwing.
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
