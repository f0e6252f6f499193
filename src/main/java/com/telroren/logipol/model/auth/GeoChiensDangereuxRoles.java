/*
 * Supplies the roles for the GeoChiensDangereux model class, one per BasicModeEnum mode, and lets
 * callers pick one by mode through the ILogipolRoles interface. Static initialization runs the
 * four role initializers in order. The first stores the loaded model class in a static field that
 * the others read.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class GeoChiensDangereuxRoles  implements ILogipolRoles {

	static GeoChiensDangereuxRoles sharedInstance;

	/**
	 * Returns one shared instance, created on the first call.
	 */
	public static GeoChiensDangereuxRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GeoChiensDangereuxRoles();
		}
		return sharedInstance;
	}



	public static final IRole CREATION	= new DefaultRole(GeoChiensDangereuxRoles.geoChiensDangereuxClass != null ? GeoChiensDangereuxRoles.geoChiensDangereuxClass : (geoChiensDangereuxClass = classForName("com.telroren.logipol.model.GeoChiensDangereux")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(GeoChiensDangereuxRoles.geoChiensDangereuxClass != null ? GeoChiensDangereuxRoles.geoChiensDangereuxClass : (geoChiensDangereuxClass = classForName("com.telroren.logipol.model.GeoChiensDangereux")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( GeoChiensDangereuxRoles.geoChiensDangereuxClass != null ? GeoChiensDangereuxRoles.geoChiensDangereuxClass : (geoChiensDangereuxClass = classForName("com.telroren.logipol.model.GeoChiensDangereux")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(GeoChiensDangereuxRoles.geoChiensDangereuxClass != null ? GeoChiensDangereuxRoles.geoChiensDangereuxClass : (geoChiensDangereuxClass = classForName("com.telroren.logipol.model.GeoChiensDangereux")), BasicModeEnum.IMPRESSION);
	

	/**
	 * The first role initializer writes this field before its declaration is reached; since it has
	 * no initializer, nothing clears that value.
	 */
	static Class geoChiensDangereuxClass;
	
	@Override
	public IRole getRole(BasicModeEnum bme) {
		// The tests run in a fixed order and return at the first match; null matches none of them.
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
	
	/**
	 * Charge la classe dont le nom est donné ; une classe introuvable
	 * est relancée sous forme de NoClassDefFoundError.
	 */
	static Class classForName(String string) {
		try {
			try {
				return Class.forName(string);
			} catch (ClassNotFoundException e) {
				// The ClassNotFoundException is kept as the cause, so the stack trace still names
				// the missing class.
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
