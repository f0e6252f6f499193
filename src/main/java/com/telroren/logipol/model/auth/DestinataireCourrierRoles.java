/*
 * Defines the access roles for the DestinataireCourrier model: one DefaultRole per BasicModeEnum
 * value CREATION, MODIFICATION, CONSULTATION and IMPRESSION, looked up by mode through getRole on
 * a lazily built shared instance. The model class is loaded by name once, during static
 * initialization, and shared by all four constants.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DestinataireCourrierRoles implements ILogipolRoles {
	
	/**
	 * This runs first in textual order, so only here is the cache null and classForName called.
	 * The qualified name lets it read the field declared below, which must stay without an
	 * initializer or it would overwrite the value afterwards.
	 */
	public static final IRole CREATION    = new DefaultRole(DestinataireCourrierRoles.destinataireCourrierClass == null ? (destinataireCourrierClass = classForName("com.telroren.logipol.model.DestinataireCourrier")) : DestinataireCourrierRoles.destinataireCourrierClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DestinataireCourrierRoles.destinataireCourrierClass == null ? (destinataireCourrierClass = classForName("com.telroren.logipol.model.DestinataireCourrier")) : DestinataireCourrierRoles.destinataireCourrierClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DestinataireCourrierRoles.destinataireCourrierClass == null ? (destinataireCourrierClass = classForName("com.telroren.logipol.model.DestinataireCourrier")) : DestinataireCourrierRoles.destinataireCourrierClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DestinataireCourrierRoles.destinataireCourrierClass == null ? (destinataireCourrierClass = classForName("com.telroren.logipol.model.DestinataireCourrier")) : DestinataireCourrierRoles.destinataireCourrierClass, BasicModeEnum.IMPRESSION);
	
	static DestinataireCourrierRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class destinataireCourrierClass;
	
		
	public static DestinataireCourrierRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DestinataireCourrierRoles();
		}
		return sharedInstance;
	}
	
	@Override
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
		// Null or any other mode ends here, because equals is called on the constants and not on
		// bme.
		return null;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
	
	
}
