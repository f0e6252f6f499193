/*
 * Defines the four role constants for com.telroren.logipol.model.PvVacationFuneraire, one per
 * BasicModeEnum mode (CREATION, MODIFICATION, CONSULTATION, IMPRESSION), created when the class
 * initializes. The first initializer resolves the target class and caches it in
 * pvVacationFuneraireClass, and the others take it from there. getRole picks the constant matching
 * a mode, and sharedInstance() lazily keeps one instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class PvVacationFuneraireRoles implements ILogipolRoles {

	/**
	 * On this first evaluation the cache is empty, so classForName loads the class; the
	 * class-qualified field name is what allows this reference to a field declared below.
	 */
	public final static IRole CREATION = new DefaultRole(PvVacationFuneraireRoles.pvVacationFuneraireClass == null ? (PvVacationFuneraireRoles.pvVacationFuneraireClass = PvVacationFuneraireRoles.classForName("com.telroren.logipol.model.PvVacationFuneraire")) : PvVacationFuneraireRoles.pvVacationFuneraireClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PvVacationFuneraireRoles.pvVacationFuneraireClass == null ? (PvVacationFuneraireRoles.pvVacationFuneraireClass = PvVacationFuneraireRoles.classForName("com.telroren.logipol.model.PvVacationFuneraire")) : PvVacationFuneraireRoles.pvVacationFuneraireClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PvVacationFuneraireRoles.pvVacationFuneraireClass == null ? (PvVacationFuneraireRoles.pvVacationFuneraireClass = PvVacationFuneraireRoles.classForName("com.telroren.logipol.model.PvVacationFuneraire")) : PvVacationFuneraireRoles.pvVacationFuneraireClass, BasicModeEnum.CONSULTATION);
	/**
	 * Reuses the class cached by the CREATION initializer, so every role here refers to one Class
	 * object.
	 */
	public final static IRole IMPRESSION = new DefaultRole(PvVacationFuneraireRoles.pvVacationFuneraireClass == null ? (PvVacationFuneraireRoles.pvVacationFuneraireClass = PvVacationFuneraireRoles.classForName("com.telroren.logipol.model.PvVacationFuneraire")) : PvVacationFuneraireRoles.pvVacationFuneraireClass, BasicModeEnum.IMPRESSION);
	
	static PvVacationFuneraireRoles sharedInstance;
	/**
	 * Must stay without an initializer: one would run after the role constants and reset the
	 * cached value.
	 */
	static Class pvVacationFuneraireClass; 
	
	
	/**
	 * Creates the instance the first time the field is null, then keeps returning it.
	 */
	public static PvVacationFuneraireRoles sharedInstance() {
		if (PvVacationFuneraireRoles.sharedInstance == null) {
			PvVacationFuneraireRoles.sharedInstance = new PvVacationFuneraireRoles();
		}
		return PvVacationFuneraireRoles.sharedInstance;
	}
	
	/**
	 * Public, so further instances can be made, but every instance reads the same static roles.
	 */
	public PvVacationFuneraireRoles() {
	}
	
	/**
	 * Tests the modes in a fixed order with the constant as the receiver, so null never causes an
	 * exception. For example, MODIFICATION fails the first test and returns the MODIFICATION role.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return PvVacationFuneraireRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return PvVacationFuneraireRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return PvVacationFuneraireRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return PvVacationFuneraireRoles.IMPRESSION;
		}
		// Null, or a mode none of the four tests matched, gives null.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
