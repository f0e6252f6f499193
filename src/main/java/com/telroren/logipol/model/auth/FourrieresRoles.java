/*
 * Holds four IRole constants tying com.telroren.logipol.model.Fourrieres to the CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION modes, with getRole choosing among them on one shared
 * instance. The model class is looked up by name once, when the CREATION field initializes, and
 * kept in fourrieresClass for the rest.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FourrieresRoles implements ILogipolRoles
{
	// Singleton
	static FourrieresRoles sharedInstance;

	public static FourrieresRoles sharedInstance() 
	{ 
		// Reaching this method first runs static initialization, so a missing Fourrieres class
		// surfaces on the first call.
		if (sharedInstance == null) sharedInstance = new FourrieresRoles(); 

		return sharedInstance; 
	}

	// members
	static Class fourrieresClass;
	// Permissions sur Fourrieres
	public static final IRole CREATION		= new DefaultRole(fourrieresClass != null ? fourrieresClass : (fourrieresClass = classForName("com.telroren.logipol.model.Fourrieres")), BasicModeEnum.CREATION);
	/**
	 * Reuses fourrieresClass from the field above rather than loading the class again.
	 */
	public static final IRole MODIFICATION		= new DefaultRole(fourrieresClass != null ? fourrieresClass : (fourrieresClass = classForName("com.telroren.logipol.model.Fourrieres")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION		= new DefaultRole(fourrieresClass != null ? fourrieresClass : (fourrieresClass = classForName("com.telroren.logipol.model.Fourrieres")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION		= new DefaultRole(fourrieresClass != null ? fourrieresClass : (fourrieresClass = classForName("com.telroren.logipol.model.Fourrieres")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// Example: getRole(BasicModeEnum.IMPRESSION) fails the first three tests and returns
		// IMPRESSION.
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
			// Created without a message; the ClassNotFoundException set as cause below carries the
			// detail.
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
