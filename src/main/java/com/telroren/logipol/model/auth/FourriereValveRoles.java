/*
 * Maps BasicModeEnum modes to IRole constants for com.telroren.logipol.model.FourriereValve,
 * returned by getRole on a shared instance. All four constants are built during static
 * initialization; the first loads the model class by name into fourriereValveClass, and the three
 * after it reuse that reference.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FourriereValveRoles implements ILogipolRoles
{
	// Singleton
	static FourriereValveRoles sharedInstance;

	public static FourriereValveRoles sharedInstance() 
	{ 
		// Only set here when still null, so every caller after the first receives the same object.
		if (sharedInstance == null) sharedInstance = new FourriereValveRoles(); 

		return sharedInstance; 
	}

	// members
	static Class fourriereValveClass;
	// Permissions sur FourriereValve
	public static final IRole CREATION		= new DefaultRole(fourriereValveClass != null ? fourriereValveClass : (fourriereValveClass = classForName("com.telroren.logipol.model.FourriereValve")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION		= new DefaultRole(fourriereValveClass != null ? fourriereValveClass : (fourriereValveClass = classForName("com.telroren.logipol.model.FourriereValve")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION		= new DefaultRole(fourriereValveClass != null ? fourriereValveClass : (fourriereValveClass = classForName("com.telroren.logipol.model.FourriereValve")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION		= new DefaultRole(fourriereValveClass != null ? fourriereValveClass : (fourriereValveClass = classForName("com.telroren.logipol.model.FourriereValve")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// The constant is the receiver of equals, which keeps a null argument from throwing;
		// anything outside the four listed modes returns null.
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
		// Class.forName uses the caller's class loader and runs the target's static
		// initialization; a missing class throws ClassNotFoundException.
		try { return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
