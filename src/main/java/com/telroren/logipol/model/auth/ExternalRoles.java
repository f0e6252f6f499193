/*
 * Exposes four IRole constants for the com.telroren.logipol.model.External class, covering the
 * CREATION, MODIFICATION, CONSULTATION and IMPRESSION modes, and picks one per mode in getRole.
 * The class is resolved once while ExternalRoles initializes, and a failed lookup stops that
 * initialization.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ExternalRoles implements ILogipolRoles
{
	// Singleton
	static ExternalRoles sharedInstance;

	public static ExternalRoles sharedInstance() 
	{ 
		if (sharedInstance == null) sharedInstance = new ExternalRoles(); 

		return sharedInstance; 
	}

	// members
	static Class externalClass;
	// Permissions sur Externes
	public static final IRole CREATION		= new DefaultRole(externalClass != null ? externalClass : (externalClass = classForName("com.telroren.logipol.model.External")), BasicModeEnum.CREATION);
	/**
	 * externalClass was filled by the CREATION initializer just above, so the ternary takes its
	 * cached branch here and in the two fields below.
	 */
	public static final IRole MODIFICATION	= new DefaultRole(externalClass != null ? externalClass : (externalClass = classForName("com.telroren.logipol.model.External")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole(externalClass != null ? externalClass : (externalClass = classForName("com.telroren.logipol.model.External")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION	= new DefaultRole(externalClass != null ? externalClass : (externalClass = classForName("com.telroren.logipol.model.External")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// Example: getRole(BasicModeEnum.MODIFICATION) fails the first test and returns
		// MODIFICATION; null or any other mode returns null.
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
		try { return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			// initCause returns Throwable, hence the cast back before throwing.
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
