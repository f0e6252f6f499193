/*
 * Sets up access roles for the DocumentsAgents model, four DefaultRole constants pairing the class
 * with the CREATION, MODIFICATION, CONSULTATION and IMPRESSION modes, and answers getRole on a
 * lazily made shared instance. Static initialization resolves the model class by name once and
 * shares the cached reference across the constants.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsAgentsRoles implements ILogipolRoles {
	
	/**
	 * Only this initializer finds the cache empty and calls classForName; MODIFICATION and the two
	 * after it take the stored class.
	 */
	public static final IRole CREATION    = new DefaultRole(DocumentsAgentsRoles.documentsAgentsClass == null ? (documentsAgentsClass = classForName("com.telroren.logipol.model.DocumentsAgents")) : DocumentsAgentsRoles.documentsAgentsClass, BasicModeEnum.CREATION);
public static final IRole MODIFICATION    = new DefaultRole(DocumentsAgentsRoles.documentsAgentsClass == null ? (documentsAgentsClass = classForName("com.telroren.logipol.model.DocumentsAgents")) : DocumentsAgentsRoles.documentsAgentsClass, BasicModeEnum.MODIFICATION);
public static final IRole CONSULTATION    = new DefaultRole(DocumentsAgentsRoles.documentsAgentsClass == null ? (documentsAgentsClass = classForName("com.telroren.logipol.model.DocumentsAgents")) : DocumentsAgentsRoles.documentsAgentsClass, BasicModeEnum.CONSULTATION);
public static final IRole IMPRESSION    = new DefaultRole(DocumentsAgentsRoles.documentsAgentsClass == null ? (documentsAgentsClass = classForName("com.telroren.logipol.model.DocumentsAgents")) : DocumentsAgentsRoles.documentsAgentsClass, BasicModeEnum.IMPRESSION);
	
	static DocumentsAgentsRoles sharedInstance;
	
	// Model class, resolved lazily by name for the role constants
	static Class documentsAgentsClass;
	
		
	public static DocumentsAgentsRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DocumentsAgentsRoles();
		}
		return sharedInstance;
	}
	
	/**
	 * Checks modes in a fixed order and returns the matching constant. For example,
	 * getRole(BasicModeEnum.CONSULTATION) yields CONSULTATION, while null or an unknown mode
	 * yields null.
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

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    // Rethrown as an Error so that the static initializers above can propagate it.
		    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
	
	
}
