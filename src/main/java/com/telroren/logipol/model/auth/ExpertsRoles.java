/*
 * Binds the com.telroren.logipol.model.Experts class to four IRole constants, one per
 * BasicModeEnum mode, and returns them through getRole on a single shared instance. The first role
 * initializer loads the class and caches it in expertsClass, and the later ones reuse it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ExpertsRoles implements ILogipolRoles
{
	// Singleton
	static ExpertsRoles sharedInstance;

	public static ExpertsRoles sharedInstance() 
	{ 
		// Built on the first call and reused by every later call.
		if (sharedInstance == null) sharedInstance = new ExpertsRoles(); 

		return sharedInstance; 
	}

	// members
	static Class expertsClass;
	// Permissions sur Experts
	public static final IRole CREATION			= new DefaultRole(expertsClass != null ? expertsClass : (expertsClass = classForName("com.telroren.logipol.model.Experts")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION	= new DefaultRole(expertsClass != null ? expertsClass : (expertsClass = classForName("com.telroren.logipol.model.Experts")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION	= new DefaultRole(expertsClass != null ? expertsClass : (expertsClass = classForName("com.telroren.logipol.model.Experts")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION		= new DefaultRole(expertsClass != null ? expertsClass : (expertsClass = classForName("com.telroren.logipol.model.Experts")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// Testing constant.equals(bme) means a null mode gets null back rather than an exception;
		// unknown modes also get null.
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
			// An unchecked Error can escape a static initializer where the checked
			// ClassNotFoundException cannot; initCause keeps the original exception attached.
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
