/*
 * Defines the roles for the GeoEtablissement model class, one per BasicModeEnum mode, as static
 * DefaultRole constants, and returns the one for a given mode. The model class is resolved by name
 * a single time during static initialization and is shared by all four constants through a cached
 * field.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class GeoEtablissementRoles  implements ILogipolRoles {

	static GeoEtablissementRoles sharedInstance;

	/**
	 * The first call creates the instance; later calls return it.
	 */
	public static GeoEtablissementRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GeoEtablissementRoles();
		}
		return sharedInstance;
	}



	public static final IRole CREATION	= new DefaultRole(GeoEtablissementRoles.geoEtablissementClass != null ? GeoEtablissementRoles.geoEtablissementClass : (geoEtablissementClass = classForName("com.telroren.logipol.model.GeoEtablissement")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(GeoEtablissementRoles.geoEtablissementClass != null ? GeoEtablissementRoles.geoEtablissementClass : (geoEtablissementClass = classForName("com.telroren.logipol.model.GeoEtablissement")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( GeoEtablissementRoles.geoEtablissementClass != null ? GeoEtablissementRoles.geoEtablissementClass : (geoEtablissementClass = classForName("com.telroren.logipol.model.GeoEtablissement")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(GeoEtablissementRoles.geoEtablissementClass != null ? GeoEtablissementRoles.geoEtablissementClass : (geoEtablissementClass = classForName("com.telroren.logipol.model.GeoEtablissement")), BasicModeEnum.IMPRESSION);
	

	/**
	 * This field is filled in by the CREATION initializer above, and with no initializer here,
	 * static initialization leaves it set.
	 */
	static Class geoEtablissementClass;
	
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
		
		// Modes beyond the four above, and null, get null.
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
				// initCause returns Throwable, which the outer catch picks up and passes on
				// through sneakyThrow.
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
		// Erasure turns the cast into a no-op, so the original throwable is thrown; the
		// RuntimeException return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
	
}
