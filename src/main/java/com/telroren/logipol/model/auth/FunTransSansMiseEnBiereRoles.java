/*
 * Provides the four roles for the FunTransSansMiseEnBiere model class, one for each BasicModeEnum
 * value it handles. The model class is loaded by name once during static initialization. It is
 * cached in a static field that the later role initializers reuse, and getRole then maps a mode to
 * its constant.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunTransSansMiseEnBiereRoles  implements ILogipolRoles {

	static FunTransSansMiseEnBiereRoles sharedInstance;

	public static FunTransSansMiseEnBiereRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FunTransSansMiseEnBiereRoles();
		}
		return sharedInstance;
	}



	/**
	 * The cache field is still null here, so classForName loads the class and stores it, and the
	 * three initializers below find it already set.
	 */
	public static final IRole CREATION	= new DefaultRole(FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass != null ? FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass : (funTransSansMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransSansMiseEnBiere")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass != null ? FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass : (funTransSansMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransSansMiseEnBiere")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole( FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass != null ? FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass : (funTransSansMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransSansMiseEnBiere")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass != null ? FunTransSansMiseEnBiereRoles.funTransSansMiseEnBiereClass : (funTransSansMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransSansMiseEnBiere")), BasicModeEnum.IMPRESSION);
	

	/**
	 * This field has no initializer, so the value stored by CREATION survives; an "= null" here
	 * would run after the roles above and clear it.
	 */
	static Class funTransSansMiseEnBiereClass;
	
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
		
		// Any other mode, including null, yields null.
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
			// Routing through sneakyThrow rethrows the Throwable unchanged without a throws
			// clause; when raised inside a role initializer, it aborts this class's static
			// initialization.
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
