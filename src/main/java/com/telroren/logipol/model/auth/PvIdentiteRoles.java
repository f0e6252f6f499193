/*
 * Builds four IRole constants at class initialization, each a DefaultRole pairing the loaded
 * com.telroren.logipol.model.PvIdentite class with one BasicModeEnum value, and hands them out by
 * mode through getRole. The first initializer loads the class and caches it in pvIdentiteClass,
 * and the other three reuse it. sharedInstance() lazily supplies a reusable instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class PvIdentiteRoles implements ILogipolRoles {

	/**
	 * This runs first, finds pvIdentiteClass null, loads the class and stores it. Naming the field
	 * through the class is what lets an initializer read a field declared further down.
	 */
	public final static IRole CREATION = new DefaultRole(PvIdentiteRoles.pvIdentiteClass == null ? (PvIdentiteRoles.pvIdentiteClass = PvIdentiteRoles.classForName("com.telroren.logipol.model.PvIdentite")) : PvIdentiteRoles.pvIdentiteClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PvIdentiteRoles.pvIdentiteClass == null ? (PvIdentiteRoles.pvIdentiteClass = PvIdentiteRoles.classForName("com.telroren.logipol.model.PvIdentite")) : PvIdentiteRoles.pvIdentiteClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PvIdentiteRoles.pvIdentiteClass == null ? (PvIdentiteRoles.pvIdentiteClass = PvIdentiteRoles.classForName("com.telroren.logipol.model.PvIdentite")) : PvIdentiteRoles.pvIdentiteClass, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(PvIdentiteRoles.pvIdentiteClass == null ? (PvIdentiteRoles.pvIdentiteClass = PvIdentiteRoles.classForName("com.telroren.logipol.model.PvIdentite")) : PvIdentiteRoles.pvIdentiteClass, BasicModeEnum.IMPRESSION);
	
	static PvIdentiteRoles sharedInstance;
	/**
	 * Has no initializer, so the value stored while the roles above were built survives; an
	 * explicit "= null" here would run after them and clear it.
	 */
	static Class pvIdentiteClass; 
	
	
	/**
	 * The first call that finds the field null creates the instance, and later calls return that
	 * stored object.
	 */
	public static PvIdentiteRoles sharedInstance() {
		if (PvIdentiteRoles.sharedInstance == null) {
			PvIdentiteRoles.sharedInstance = new PvIdentiteRoles();
		}
		return PvIdentiteRoles.sharedInstance;
	}
	
	public PvIdentiteRoles() {
	}
	
	/**
	 * Each constant is compared against the argument, so a null mode raises no exception. For
	 * example, CONSULTATION returns the CONSULTATION role, the same object on every call.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return PvIdentiteRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return PvIdentiteRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return PvIdentiteRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return PvIdentiteRoles.IMPRESSION;
		}
		// Reached for null or for any mode other than the four above.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
