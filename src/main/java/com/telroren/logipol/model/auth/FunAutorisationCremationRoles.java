/*
 * Defines the role set for com.telroren.logipol.model.FunAutorisationCremation: four DefaultRole
 * constants, one for each of CREATION, MODIFICATION, CONSULTATION and IMPRESSION, handed out by
 * getRole through a lazily built singleton. The constants are created in declaration order during
 * class initialization, with the first caching the loaded model class in
 * funAutorisationCremationClass for the three that follow.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FunAutorisationCremationRoles implements ILogipolRoles
{
	// Singleton
	static FunAutorisationCremationRoles sharedInstance;

	public static FunAutorisationCremationRoles sharedInstance() 
	{ 
		if (sharedInstance == null) sharedInstance = new FunAutorisationCremationRoles(); 

		return sharedInstance; 
	}

	// members
	static Class funAutorisationCremationClass;
	// Permissions sur FunAutorisationCremation
	public static final IRole CREATION		= new DefaultRole(funAutorisationCremationClass != null ? funAutorisationCremationClass : (funAutorisationCremationClass = classForName("com.telroren.logipol.model.FunAutorisationCremation")), BasicModeEnum.CREATION);
	/**
	 * funAutorisationCremationClass has no initializer of its own, so the value stored just above
	 * is not reset before this line reads it.
	 */
	public static final IRole MODIFICATION		= new DefaultRole(funAutorisationCremationClass != null ? funAutorisationCremationClass : (funAutorisationCremationClass = classForName("com.telroren.logipol.model.FunAutorisationCremation")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION		= new DefaultRole(funAutorisationCremationClass != null ? funAutorisationCremationClass : (funAutorisationCremationClass = classForName("com.telroren.logipol.model.FunAutorisationCremation")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION		= new DefaultRole(funAutorisationCremationClass != null ? funAutorisationCremationClass : (funAutorisationCremationClass = classForName("com.telroren.logipol.model.FunAutorisationCremation")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// Returns a shared constant per mode; a null or unlisted mode yields null, which callers
		// must handle.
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
			// The cast is needed because initCause returns Throwable; the result is rethrown as an
			// Error the field initializers need not declare.
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
