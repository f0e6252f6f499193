/*
 * Declares roles for the DocumentCourrier model: four DefaultRole constants binding that class to
 * the CREATION, MODIFICATION, CONSULTATION and IMPRESSION modes, served by getRole from a lazily
 * created shared instance. The model class reference is obtained by name once, as the first
 * constant initializes, then reused.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentCourrierRoles implements ILogipolRoles {
	
	/**
	 * Reads the cache through the class name because the field is declared later; a plain
	 * simple-name read here would not compile as a forward reference.
	 */
	public static final IRole CREATION    = new DefaultRole(DocumentCourrierRoles.documentCourrierClass == null ? (documentCourrierClass = classForName("com.telroren.logipol.model.DocumentCourrier")) : DocumentCourrierRoles.documentCourrierClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DocumentCourrierRoles.documentCourrierClass == null ? (documentCourrierClass = classForName("com.telroren.logipol.model.DocumentCourrier")) : DocumentCourrierRoles.documentCourrierClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DocumentCourrierRoles.documentCourrierClass == null ? (documentCourrierClass = classForName("com.telroren.logipol.model.DocumentCourrier")) : DocumentCourrierRoles.documentCourrierClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DocumentCourrierRoles.documentCourrierClass == null ? (documentCourrierClass = classForName("com.telroren.logipol.model.DocumentCourrier")) : DocumentCourrierRoles.documentCourrierClass, BasicModeEnum.IMPRESSION);
	
	/**
	 * Left null until sharedInstance() is first called.
	 */
	static DocumentCourrierRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class documentCourrierClass;
	
		
	public static DocumentCourrierRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DocumentCourrierRoles();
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
		// Returned for null or an unmatched mode, so callers receive null rather than an
		// exception.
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
