/*
 * Defines the four roles for the FunTransportDeCorps model class, each a DefaultRole pairing that
 * class with one BasicModeEnum value. All four are built when this class initializes and share one
 * class lookup cached in a static field, and getRole returns the matching constant or null.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunTransportDeCorpsRoles  implements ILogipolRoles {

	static FunTransportDeCorpsRoles sharedInstance;

	/**
	 * Creates the instance on the first call and returns it afterwards; getRole only reads static
	 * constants, so any instance answers the same way.
	 */
	public static FunTransportDeCorpsRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunTransportDeCorpsRoles();
		}
		return sharedInstance;
	}



	public static final IRole CREATION	= new DefaultRole(FunTransportDeCorpsRoles.FunTransportDeCorpsClass != null ? FunTransportDeCorpsRoles.FunTransportDeCorpsClass : (FunTransportDeCorpsClass = classForName("com.telroren.logipol.model.FunTransportDeCorps")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(FunTransportDeCorpsRoles.FunTransportDeCorpsClass != null ? FunTransportDeCorpsRoles.FunTransportDeCorpsClass : (FunTransportDeCorpsClass = classForName("com.telroren.logipol.model.FunTransportDeCorps")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( FunTransportDeCorpsRoles.FunTransportDeCorpsClass != null ? FunTransportDeCorpsRoles.FunTransportDeCorpsClass : (FunTransportDeCorpsClass = classForName("com.telroren.logipol.model.FunTransportDeCorps")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(FunTransportDeCorpsRoles.FunTransportDeCorpsClass != null ? FunTransportDeCorpsRoles.FunTransportDeCorpsClass : (FunTransportDeCorpsClass = classForName("com.telroren.logipol.model.FunTransportDeCorps")), BasicModeEnum.IMPRESSION);
	

	/**
	 * This field is set as a side effect of the CREATION initializer, and because it has no
	 * initializer of its own it is not reset afterwards.
	 */
	static Class FunTransportDeCorpsClass;
	
	@Override
	public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(bme))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(bme))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(bme))
			return IMPRESSION;
		
		// Reached for any mode outside the four above, and for a null mode.
		return null;
	}
	
	/**
	 * Charge la classe dont le nom est donné ; une classe introuvable
	 * est relancée sous forme de NoClassDefFoundError.
	 */
	static Class classForName(String string) {
		try {
			try {
				return Class.forName(string);
			} catch (ClassNotFoundException e) {
				// initCause returns a plain Throwable, so this throw lands in the outer catch
				// instead of leaving the method directly.
				throw new java.lang.NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Relance l'exception telle quelle sans avoir à la déclarer.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
