/*
 * Gives the GeoDoleance model class its four roles, each tying the class to one BasicModeEnum
 * value, and maps a mode back to its role. The class object comes from a name lookup that is
 * cached on first use while the static role constants are built.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class GeoDoleanceRoles  implements ILogipolRoles {

	static GeoDoleanceRoles sharedInstance;

	/**
	 * Builds the instance lazily on the first call; the roles it returns are static.
	 */
	public static GeoDoleanceRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GeoDoleanceRoles();
		}
		return sharedInstance;
	}



	/**
	 * When this runs the cache is null, so the class is loaded by name and stored, and the later
	 * initializers reuse it.
	 */
	public static final IRole CREATION	= new DefaultRole(GeoDoleanceRoles.geoDoleanceClass != null ? GeoDoleanceRoles.geoDoleanceClass : (geoDoleanceClass = classForName("com.telroren.logipol.model.GeoDoleance")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(GeoDoleanceRoles.geoDoleanceClass != null ? GeoDoleanceRoles.geoDoleanceClass : (geoDoleanceClass = classForName("com.telroren.logipol.model.GeoDoleance")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( GeoDoleanceRoles.geoDoleanceClass != null ? GeoDoleanceRoles.geoDoleanceClass : (geoDoleanceClass = classForName("com.telroren.logipol.model.GeoDoleance")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(GeoDoleanceRoles.geoDoleanceClass != null ? GeoDoleanceRoles.geoDoleanceClass : (geoDoleanceClass = classForName("com.telroren.logipol.model.GeoDoleance")), BasicModeEnum.IMPRESSION);
	

	static Class geoDoleanceClass;
	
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
		
		// A mode other than these four, or null, maps to no role.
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
				throw new java.lang.NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable e) {
			// sneakyThrow lets the error propagate unchanged from a method that declares nothing;
			// if thrown during a role initializer, it fails this class's static initialization.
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
