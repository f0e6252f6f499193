/*
 * Supplies the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles for the Banque model
 * class and returns one of them by mode. The first constant loads that class by name and caches it
 * in banqueClass, and the three after it reuse the cached value.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class BanqueRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(BanqueRoles.banqueClass != null ? BanqueRoles.banqueClass : (banqueClass = classForName("com.telroren.logipol.model.Banque")),BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(BanqueRoles.banqueClass != null ? BanqueRoles.banqueClass : (banqueClass = classForName("com.telroren.logipol.model.Banque")),BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(BanqueRoles.banqueClass != null ? BanqueRoles.banqueClass : (banqueClass = classForName("com.telroren.logipol.model.Banque")),BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(BanqueRoles.banqueClass != null ? BanqueRoles.banqueClass : (banqueClass = classForName("com.telroren.logipol.model.Banque")),BasicModeEnum.IMPRESSION);
	
	static BanqueRoles sharedInstance;
	
	/**
	 * Created on the first call and then reused. AuthUtil builds separate instances through
	 * newInstance, and those still share these static roles.
	 */
	public static BanqueRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance =  new BanqueRoles();
		}
		return sharedInstance;
	}
	
	 static Class banqueClass;
	 
	/**
	 * Modes are compared with equals in declaration order. A mode that matches none of the four
	 * returns null, and repeated calls return the same role objects.
	 */
	public IRole getRole(BasicModeEnum mode) {
		if (BasicModeEnum.CREATION.equals(mode)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(mode)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(mode)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(mode)) {
			return IMPRESSION;
		}
		return null;
	}
	
	// Charge une classe par son nom ; NoClassDefFoundError si elle est introuvable.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e));
		}
	}
}
