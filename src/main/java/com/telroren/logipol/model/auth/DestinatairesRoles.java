/*
 * Holds the role constants for the Destinataires model, one DefaultRole for each of the CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION modes, and resolves a mode to its role via getRole on
 * a single shared instance. Building the first constant loads the model class by name and caches
 * it for the rest.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DestinatairesRoles implements ILogipolRoles {
	
	public static final IRole CREATION    = new DefaultRole(DestinatairesRoles.destinatairesClass == null ? (destinatairesClass = classForName("com.telroren.logipol.model.Destinataires")) : DestinatairesRoles.destinatairesClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DestinatairesRoles.destinatairesClass == null ? (destinatairesClass = classForName("com.telroren.logipol.model.Destinataires")) : DestinatairesRoles.destinatairesClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DestinatairesRoles.destinatairesClass == null ? (destinatairesClass = classForName("com.telroren.logipol.model.Destinataires")) : DestinatairesRoles.destinatairesClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DestinatairesRoles.destinatairesClass == null ? (destinatairesClass = classForName("com.telroren.logipol.model.Destinataires")) : DestinatairesRoles.destinatairesClass, BasicModeEnum.IMPRESSION);
	
	static DestinatairesRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class destinatairesClass;
	
		
	public static DestinatairesRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DestinatairesRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * For example, getRole(BasicModeEnum.IMPRESSION) fails the first three checks and returns
	 * IMPRESSION. A null argument fails all four and yields null, with no exception.
	 */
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
		return null;
	}

	/**
	 * Wraps a lookup failure in NoClassDefFoundError with the original as cause, so the static
	 * constants can call it without a throws clause.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
	
	
}
