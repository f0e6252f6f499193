/*
 * Holds four access roles for com.telroren.logipol.model.PvNuissanceSonore, one for each of
 * CREATION, MODIFICATION, CONSULTATION and IMPRESSION, all built when this class is initialized.
 * The first role initializer loads the target class through classForName and stores it in
 * pvNuissanceSonoreClass, so the class is looked up once. getRole translates a BasicModeEnum value
 * into the matching constant, and sharedInstance() keeps one lazily created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class PvNuissanceSonoreRoles implements ILogipolRoles {

	/**
	 * Evaluated first: the cached class field is still null here, so the class is loaded and
	 * stored. If the class cannot be found, this class fails to initialize.
	 */
	public final static IRole CREATION = new DefaultRole(PvNuissanceSonoreRoles.pvNuissanceSonoreClass == null ? (PvNuissanceSonoreRoles.pvNuissanceSonoreClass = PvNuissanceSonoreRoles.classForName("com.telroren.logipol.model.PvNuissanceSonore")) : PvNuissanceSonoreRoles.pvNuissanceSonoreClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(PvNuissanceSonoreRoles.pvNuissanceSonoreClass == null ? (PvNuissanceSonoreRoles.pvNuissanceSonoreClass = PvNuissanceSonoreRoles.classForName("com.telroren.logipol.model.PvNuissanceSonore")) : PvNuissanceSonoreRoles.pvNuissanceSonoreClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(PvNuissanceSonoreRoles.pvNuissanceSonoreClass == null ? (PvNuissanceSonoreRoles.pvNuissanceSonoreClass = PvNuissanceSonoreRoles.classForName("com.telroren.logipol.model.PvNuissanceSonore")) : PvNuissanceSonoreRoles.pvNuissanceSonoreClass, BasicModeEnum.CONSULTATION);
	/**
	 * The last of the four initializers; by now the cached class is set, so all four roles wrap
	 * the same Class object.
	 */
	public final static IRole IMPRESSION = new DefaultRole(PvNuissanceSonoreRoles.pvNuissanceSonoreClass == null ? (PvNuissanceSonoreRoles.pvNuissanceSonoreClass = PvNuissanceSonoreRoles.classForName("com.telroren.logipol.model.PvNuissanceSonore")) : PvNuissanceSonoreRoles.pvNuissanceSonoreClass, BasicModeEnum.IMPRESSION);
	
	static PvNuissanceSonoreRoles sharedInstance;
	/**
	 * No initializer, so the assignment made while the roles were built is not overwritten when
	 * the declaration is reached.
	 */
	static Class pvNuissanceSonoreClass; 
	
	
	/**
	 * Lazy: the instance is made only when the field is found null.
	 */
	public static PvNuissanceSonoreRoles sharedInstance() {
		if (PvNuissanceSonoreRoles.sharedInstance == null) {
			PvNuissanceSonoreRoles.sharedInstance = new PvNuissanceSonoreRoles();
		}
		return PvNuissanceSonoreRoles.sharedInstance;
	}
	
	public PvNuissanceSonoreRoles() {
	}
	
	/**
	 * Compares each constant with the argument in turn, so a null argument is handled without an
	 * exception. For example, IMPRESSION skips three tests and returns the IMPRESSION role.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return PvNuissanceSonoreRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return PvNuissanceSonoreRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return PvNuissanceSonoreRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return PvNuissanceSonoreRoles.IMPRESSION;
		}
		// Null or any mode besides the four handled yields no role.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
