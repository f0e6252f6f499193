/*
 * Provides the four mode roles for the DocumentDossierDoleance model and maps a BasicModeEnum
 * value to its role through getRole on a shared instance. Each role is a DefaultRole of the model
 * class and one mode. The class is resolved by name a single time during static initialization and
 * cached in a static field.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentDossierDoleanceRoles implements ILogipolRoles {
	
	/**
	 * Being the first static initializer, this one triggers classForName and stores the result, so
	 * a missing model class fails here, before any constant is assigned.
	 */
	public static final IRole CREATION    = new DefaultRole(DocumentDossierDoleanceRoles.documentDossierDoleanceClass == null ? (documentDossierDoleanceClass = classForName("com.telroren.logipol.model.DocumentDossierDoleance")) : DocumentDossierDoleanceRoles.documentDossierDoleanceClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DocumentDossierDoleanceRoles.documentDossierDoleanceClass == null ? (documentDossierDoleanceClass = classForName("com.telroren.logipol.model.DocumentDossierDoleance")) : DocumentDossierDoleanceRoles.documentDossierDoleanceClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DocumentDossierDoleanceRoles.documentDossierDoleanceClass == null ? (documentDossierDoleanceClass = classForName("com.telroren.logipol.model.DocumentDossierDoleance")) : DocumentDossierDoleanceRoles.documentDossierDoleanceClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DocumentDossierDoleanceRoles.documentDossierDoleanceClass == null ? (documentDossierDoleanceClass = classForName("com.telroren.logipol.model.DocumentDossierDoleance")) : DocumentDossierDoleanceRoles.documentDossierDoleanceClass, BasicModeEnum.IMPRESSION);
	
	static DocumentDossierDoleanceRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class documentDossierDoleanceClass;
	
		
	/**
	 * Lazily creates one instance and keeps returning it afterwards.
	 */
	public static DocumentDossierDoleanceRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DocumentDossierDoleanceRoles();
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
		// Null input and unlisted modes both fall through to here, because every comparison calls
		// equals on a constant.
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
