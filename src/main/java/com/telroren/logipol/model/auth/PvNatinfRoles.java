/*
 * Creates, during static initialization, one DefaultRole per BasicModeEnum mode (CREATION,
 * MODIFICATION, CONSULTATION, IMPRESSION), each bound to the com.telroren.logipol.model.PvNatinf
 * class, and returns them by mode from getRole. The class is resolved once by the first role
 * initializer and cached in pvNatinfClass for the remaining three.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class PvNatinfRoles implements ILogipolRoles {

	/**
	 * Initializers run top to bottom: this one sees pvNatinfClass null and loads the class, while
	 * the next three find it already set.
	 */
	public final static IRole CREATION = new DefaultRole(PvNatinfRoles.pvNatinfClass == null ? (PvNatinfRoles.pvNatinfClass = PvNatinfRoles.classForName("com.telroren.logipol.model.PvNatinf")) : PvNatinfRoles.pvNatinfClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PvNatinfRoles.pvNatinfClass == null ? (PvNatinfRoles.pvNatinfClass = PvNatinfRoles.classForName("com.telroren.logipol.model.PvNatinf")) : PvNatinfRoles.pvNatinfClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PvNatinfRoles.pvNatinfClass == null ? (PvNatinfRoles.pvNatinfClass = PvNatinfRoles.classForName("com.telroren.logipol.model.PvNatinf")) : PvNatinfRoles.pvNatinfClass, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(PvNatinfRoles.pvNatinfClass == null ? (PvNatinfRoles.pvNatinfClass = PvNatinfRoles.classForName("com.telroren.logipol.model.PvNatinf")) : PvNatinfRoles.pvNatinfClass, BasicModeEnum.IMPRESSION);
	
	static PvNatinfRoles sharedInstance;
	/**
	 * Left without an initializer so that it keeps the class cached by the role initializers
	 * above, which run before this declaration.
	 */
	static Class pvNatinfClass; 
	
	
	/**
	 * Builds the instance only when the field is still null; afterwards the stored instance is
	 * returned.
	 */
	public static PvNatinfRoles sharedInstance() {
		if (PvNatinfRoles.sharedInstance == null) {
			PvNatinfRoles.sharedInstance = new PvNatinfRoles();
		}
		return PvNatinfRoles.sharedInstance;
	}
	
	public PvNatinfRoles() {
	}
	
	/**
	 * Returns one of the four static roles. Because the constants are the receivers of equals,
	 * null falls through to the final return instead of failing.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return PvNatinfRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return PvNatinfRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return PvNatinfRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return PvNatinfRoles.IMPRESSION;
		}
		// No role exists for null or for an unlisted mode.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
