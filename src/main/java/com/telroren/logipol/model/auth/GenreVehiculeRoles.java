/*
 * Exposes one role per BasicModeEnum mode for the GenreVehicule model class and resolves a mode to
 * its role. The model class is looked up by name in the first role initializer and cached for the
 * other three. A failed lookup surfaces as NoClassDefFoundError during static initialization.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class GenreVehiculeRoles  implements ILogipolRoles {

	static GenreVehiculeRoles sharedInstance;

	public static GenreVehiculeRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GenreVehiculeRoles();
		}
		return sharedInstance;
	}



	/**
	 * This is the first lookup: the field is null, so the class is loaded here, and MODIFICATION
	 * below then takes the cached branch.
	 */
	public static final IRole CREATION	= new DefaultRole(GenreVehiculeRoles.genreVehiculeClass != null ? GenreVehiculeRoles.genreVehiculeClass : (genreVehiculeClass = classForName("com.telroren.logipol.model.GenreVehicule")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(GenreVehiculeRoles.genreVehiculeClass != null ? GenreVehiculeRoles.genreVehiculeClass : (genreVehiculeClass = classForName("com.telroren.logipol.model.GenreVehicule")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( GenreVehiculeRoles.genreVehiculeClass != null ? GenreVehiculeRoles.genreVehiculeClass : (genreVehiculeClass = classForName("com.telroren.logipol.model.GenreVehicule")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(GenreVehiculeRoles.genreVehiculeClass != null ? GenreVehiculeRoles.genreVehiculeClass : (genreVehiculeClass = classForName("com.telroren.logipol.model.GenreVehicule")), BasicModeEnum.IMPRESSION);
	

	static Class genreVehiculeClass;
	
	@Override
	public IRole getRole(BasicModeEnum bme) {
		// The constant sits on the left of each comparison, so a null mode simply fails every
		// test.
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
		// The unchecked cast is erased, so the original throwable leaves as is; the
		// RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
		// treats the path as ended.
		throw (T) thrown;
	}
	
}
