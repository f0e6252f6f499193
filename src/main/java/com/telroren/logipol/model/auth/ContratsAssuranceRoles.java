/*
 * Declares the four basic-mode roles of one model class and resolves a requested mode to the
 * matching role. The class is loaded by name once during static initialization, when the first
 * constant is built, and the result is cached so the other three skip the lookup. A caller takes
 * the lazily created shared instance and asks it for the role of a mode, receiving null for a mode
 * it does not define.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ContratsAssuranceRoles implements ILogipolRoles {

	static ContratsAssuranceRoles sharedInstance;

	/**
	 * Starts null and receives the loaded class from the CREATION initializer; the remaining
	 * constants reuse it.
	 */
	static Class contratsAssuranceClass;

	public static final IRole CREATION = new DefaultRole((contratsAssuranceClass == null) ? (contratsAssuranceClass = ContratsAssuranceRoles
			.classForName("com.telroren.logipol.model.ContratsAssurance"))
			: contratsAssuranceClass, BasicModeEnum.CREATION);

	public static final IRole MODIFICATION = new DefaultRole((contratsAssuranceClass == null) ? (contratsAssuranceClass = ContratsAssuranceRoles
			.classForName("com.telroren.logipol.model.ContratsAssurance"))
			: contratsAssuranceClass, BasicModeEnum.MODIFICATION);

	public static final IRole CONSULTATION = new DefaultRole((contratsAssuranceClass == null) ? (contratsAssuranceClass = ContratsAssuranceRoles
			.classForName("com.telroren.logipol.model.ContratsAssurance"))
			: contratsAssuranceClass, BasicModeEnum.CONSULTATION);

	public static final IRole IMPRESSION = new DefaultRole((contratsAssuranceClass == null) ? (contratsAssuranceClass = ContratsAssuranceRoles
			.classForName("com.telroren.logipol.model.ContratsAssurance"))
			: contratsAssuranceClass, BasicModeEnum.IMPRESSION);

	/** @return shared instance of roles */
	public static ContratsAssuranceRoles sharedInstance() {
		// The instance is created on first access and the same one is returned from then on.
		if (sharedInstance == null) {
			sharedInstance = new ContratsAssuranceRoles();
		}
		return sharedInstance;
	}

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
		// Only the four listed modes map to a role; a null mode or any other mode ends here.
		return null;
	}

	/** Loads a class by name, failing with NoClassDefFoundError when it is missing. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Wraps the checked ClassNotFoundException as its cause, so it can be thrown from a
			// static initializer.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
