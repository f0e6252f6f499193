/*
 * Holds the roles granted over the GeoAnimal model class, one DefaultRole per handled
 * BasicModeEnum value, and returns the one matching a requested mode. They are static constants
 * built during class initialization around a single cached class lookup, so sharedInstance and
 * getRole only hand out existing objects.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class GeoAnimalRoles  implements ILogipolRoles {

	static GeoAnimalRoles sharedInstance;

	/**
	 * Lazily creates the instance; later calls return the stored one.
	 */
	public static GeoAnimalRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GeoAnimalRoles();
		}
		return sharedInstance;
	}



	/**
	 * The ternary checks the cache first; here it is empty, so classForName runs once and its
	 * result is kept for the next three roles.
	 */
	public static final IRole CREATION	= new DefaultRole(GeoAnimalRoles.geoAnimalClass != null ? GeoAnimalRoles.geoAnimalClass : (geoAnimalClass = classForName("com.telroren.logipol.model.GeoAnimal")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(GeoAnimalRoles.geoAnimalClass != null ? GeoAnimalRoles.geoAnimalClass : (geoAnimalClass = classForName("com.telroren.logipol.model.GeoAnimal")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( GeoAnimalRoles.geoAnimalClass != null ? GeoAnimalRoles.geoAnimalClass : (geoAnimalClass = classForName("com.telroren.logipol.model.GeoAnimal")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(GeoAnimalRoles.geoAnimalClass != null ? GeoAnimalRoles.geoAnimalClass : (geoAnimalClass = classForName("com.telroren.logipol.model.GeoAnimal")), BasicModeEnum.IMPRESSION);
	

	static Class geoAnimalClass;
	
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
		
		// Unknown or null modes get no role.
		return null;
	}
	
	/**
	 * Charge la classe dont le nom est donné ; une classe introuvable
	 * est relancée sous forme de NoClassDefFoundError.
	 */
	static Class classForName(String string) {
		try {
			try {
				// Class.forName uses the caller's class loader, and a missing class raises
				// ClassNotFoundException, which is caught just below.
				return Class.forName(string);
			} catch (ClassNotFoundException e) {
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
