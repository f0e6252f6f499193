/*
 * Gives the FunIdentiteSimple model class four shared role constants, one each for creation,
 * modification, consultation and printing, tied to that class and looked up by mode through
 * getRole. The model class object is resolved by name the first time a constant is built, and
 * later constants read it back from a static cache. sharedInstance lazily creates a single holder
 * object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunIdentiteSimpleRoles implements ILogipolRoles {

	/**
	 * The cache starts null, so this line performs the lookup and stores the result. The three
	 * lines below take the cached branch.
	 */
	public static final IRole CREATION = new DefaultRole(FunIdentiteSimpleRoles.funIdentiteSimpleClass == null ? (funIdentiteSimpleClass = classForName("com.telroren.logipol.model.FunIdentiteSimple")) : FunIdentiteSimpleRoles.funIdentiteSimpleClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(FunIdentiteSimpleRoles.funIdentiteSimpleClass == null ? (funIdentiteSimpleClass = classForName("com.telroren.logipol.model.FunIdentiteSimple")) : FunIdentiteSimpleRoles.funIdentiteSimpleClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(FunIdentiteSimpleRoles.funIdentiteSimpleClass == null ? (funIdentiteSimpleClass = classForName("com.telroren.logipol.model.FunIdentiteSimple")) : FunIdentiteSimpleRoles.funIdentiteSimpleClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(FunIdentiteSimpleRoles.funIdentiteSimpleClass == null ? (funIdentiteSimpleClass = classForName("com.telroren.logipol.model.FunIdentiteSimple")) : FunIdentiteSimpleRoles.funIdentiteSimpleClass, BasicModeEnum.IMPRESSION);

	static FunIdentiteSimpleRoles sharedInstance;

	/**
	 * Lazy: nothing is built until the first call, and that object is reused afterwards.
	 */
	public static FunIdentiteSimpleRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunIdentiteSimpleRoles();
		}
		return sharedInstance;
	}

	/**
	 * Tests run in declaration order against the four constants, and no match gives null. Because
	 * equals is called on the constant, null input does not throw. For example, IMPRESSION reaches
	 * the last test and returns the printing role.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		}		
		if (BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		}		
		if (BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		}		
		if (BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}		
		return null;
	}

	/** Cache of classes referenced via {@link #classForName(String)} */
	static Class funIdentiteSimpleClass;

	/**
	 * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
	 * cause, so it can be used inside field initializers. If the lookup fails, the four constants
	 * are never built.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}

}
