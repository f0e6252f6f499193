/*
 * Defines a fixed set of four roles for the Poste model class, one for each of four BasicModeEnum
 * modes, and a getRole lookup reached through a shared instance. Each role wraps the same Class
 * object, cached in posteClass by the first initialiser.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Roles for com.telroren.logipol.model.Poste, one per mode. The model class is resolved during
 * static initialisation, on the first line that runs.
 */
public class PosteRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(PosteRoles.posteClass == null ? (PosteRoles.posteClass = loadClass("com.telroren.logipol.model.Poste")) : PosteRoles.posteClass, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(PosteRoles.posteClass == null ? (PosteRoles.posteClass = loadClass("com.telroren.logipol.model.Poste")) : PosteRoles.posteClass, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(PosteRoles.posteClass == null ? (PosteRoles.posteClass = loadClass("com.telroren.logipol.model.Poste")) : PosteRoles.posteClass, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(PosteRoles.posteClass == null ? (PosteRoles.posteClass = loadClass("com.telroren.logipol.model.Poste")) : PosteRoles.posteClass, BasicModeEnum.IMPRESSION);
	static PosteRoles sharedInstance;
	/**
	 * Keeps no initialiser so the Class stored during the CREATION initialiser is not overwritten
	 * by a later = null.
	 */
	static Class posteClass;

	public static PosteRoles sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new PosteRoles();
		return sharedInstance;
	}

	/**
	 * A null or unknown mode fails all four equals tests and returns null rather than raising an
	 * exception.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(bme))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(bme))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(bme))
			return IMPRESSION;
		return null;
	}

	// Loads a class by name; a missing class is reported as NoClassDefFoundError.
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The cast is needed because initCause returns Throwable; the original
			// ClassNotFoundException stays available as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
