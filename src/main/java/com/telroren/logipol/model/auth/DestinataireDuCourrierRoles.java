/*
 * Supplies the four mode roles of the DestinataireDuCourrier model, each a DefaultRole pairing
 * that class with a BasicModeEnum value, and returns the one matching a requested mode from a
 * shared instance. Static initialization loads the model class by name while building CREATION and
 * caches it for the other three constants.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DestinataireDuCourrierRoles implements ILogipolRoles {
	
	/**
	 * Initializers run top to bottom: this one sees destinataireDuCourrierClass still null and
	 * fills it, so MODIFICATION, CONSULTATION and IMPRESSION reuse it without another
	 * Class.forName.
	 */
	public static final IRole CREATION    = new DefaultRole(DestinataireDuCourrierRoles.destinataireDuCourrierClass == null ? (destinataireDuCourrierClass = classForName("com.telroren.logipol.model.DestinataireDuCourrier")) : DestinataireDuCourrierRoles.destinataireDuCourrierClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DestinataireDuCourrierRoles.destinataireDuCourrierClass == null ? (destinataireDuCourrierClass = classForName("com.telroren.logipol.model.DestinataireDuCourrier")) : DestinataireDuCourrierRoles.destinataireDuCourrierClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DestinataireDuCourrierRoles.destinataireDuCourrierClass == null ? (destinataireDuCourrierClass = classForName("com.telroren.logipol.model.DestinataireDuCourrier")) : DestinataireDuCourrierRoles.destinataireDuCourrierClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DestinataireDuCourrierRoles.destinataireDuCourrierClass == null ? (destinataireDuCourrierClass = classForName("com.telroren.logipol.model.DestinataireDuCourrier")) : DestinataireDuCourrierRoles.destinataireDuCourrierClass, BasicModeEnum.IMPRESSION);
	
	static DestinataireDuCourrierRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class destinataireDuCourrierClass;
	
		
	/**
	 * The instance is built on the first call, and every later call returns the same object.
	 */
	public static DestinataireDuCourrierRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DestinataireDuCourrierRoles();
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
		return null;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    // An Error, unlike the checked ClassNotFoundException, may escape a static
		    // initializer; class initialization then fails and the role constants can't be used.
		    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
	
	
}
