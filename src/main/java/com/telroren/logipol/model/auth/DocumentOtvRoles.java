/*
 * Groups the DocumentOtv model's roles: one DefaultRole per mode CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION, returned for a requested mode by getRole on a shared instance. The
 * model class is loaded by name while the first constant initializes and cached for the remaining
 * three.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentOtvRoles implements ILogipolRoles {
	
	/**
	 * Static fields initialize in source order, so the cache field declared below still holds null
	 * here. That field must not gain an initializer, which would run after these constants and
	 * reset it.
	 */
	public static final IRole CREATION    = new DefaultRole(DocumentOtvRoles.documentOtvClass == null ? (documentOtvClass = classForName("com.telroren.logipol.model.DocumentOtv")) : DocumentOtvRoles.documentOtvClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DocumentOtvRoles.documentOtvClass == null ? (documentOtvClass = classForName("com.telroren.logipol.model.DocumentOtv")) : DocumentOtvRoles.documentOtvClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DocumentOtvRoles.documentOtvClass == null ? (documentOtvClass = classForName("com.telroren.logipol.model.DocumentOtv")) : DocumentOtvRoles.documentOtvClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DocumentOtvRoles.documentOtvClass == null ? (documentOtvClass = classForName("com.telroren.logipol.model.DocumentOtv")) : DocumentOtvRoles.documentOtvClass, BasicModeEnum.IMPRESSION);
	
	static DocumentOtvRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class documentOtvClass;
	
		
	public static DocumentOtvRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DocumentOtvRoles();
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

	/**
	 * Called only from the constant initializers; a failed lookup surfaces as NoClassDefFoundError
	 * caused by the original exception.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
	
	
}
