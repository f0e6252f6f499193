/*
 * Supplies the IRole constants for com.telroren.logipol.model.FunAutorisationExhumer, pairing that
 * class with each of four BasicModeEnum modes, and returns one per mode from getRole on a shared
 * instance. Static initialization builds the roles in order, loading the model class once and
 * storing it in funAutorisationExhumerClass.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunAutorisationExhumerRoles implements ILogipolRoles
{
	// Singleton
	static FunAutorisationExhumerRoles sharedInstance;

	public static FunAutorisationExhumerRoles sharedInstance() 
	{ 
		// The first call builds the instance and later calls get the same one back.
		if (sharedInstance == null) sharedInstance = new FunAutorisationExhumerRoles(); 

		return sharedInstance; 
	}

	// members
	static Class funAutorisationExhumerClass;
	// Permissions sur FunAutorisationExhumer
	public static final IRole CREATION		= new DefaultRole(funAutorisationExhumerClass != null ? funAutorisationExhumerClass : (funAutorisationExhumerClass = classForName("com.telroren.logipol.model.FunAutorisationExhumer")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION		= new DefaultRole(funAutorisationExhumerClass != null ? funAutorisationExhumerClass : (funAutorisationExhumerClass = classForName("com.telroren.logipol.model.FunAutorisationExhumer")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION		= new DefaultRole(funAutorisationExhumerClass != null ? funAutorisationExhumerClass : (funAutorisationExhumerClass = classForName("com.telroren.logipol.model.FunAutorisationExhumer")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION		= new DefaultRole(funAutorisationExhumerClass != null ? funAutorisationExhumerClass : (funAutorisationExhumerClass = classForName("com.telroren.logipol.model.FunAutorisationExhumer")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// Comparisons run in a fixed order and stop at the first match, so CONSULTATION is matched
		// on the third test; a null mode passes all four tests and returns null.
		if (BasicModeEnum.CREATION.equals(bme))
			return CREATION;
		else if (BasicModeEnum.MODIFICATION.equals(bme))
			return MODIFICATION;
		else if (BasicModeEnum.CONSULTATION.equals(bme))
			return CONSULTATION;
		else if (BasicModeEnum.IMPRESSION.equals(bme))
			return IMPRESSION;
		else
			return null;
	}

	/**
	 * Intermediate method used to avoid to surround static field initialisation with a try/catch block which is forbidden
	 * Use instead of Class.forName(String) in static initializers
	 */
	static Class classForName(String className) 
	{
		// If the class cannot be found, static initialization of this class fails with the
		// rethrown Error.
		try { return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
