/*
 * Supplies the role set for com.telroren.logipol.model.FourriereIdentite: four DefaultRole
 * constants pairing that class with each handled mode, looked up by mode through getRole on a
 * lazily created singleton. Field order matters, since the role initializers run top to bottom and
 * only the first one finds fourriereIdentiteClass null and loads the class.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class FourriereIdentiteRoles implements ILogipolRoles
{
	// Singleton
	static FourriereIdentiteRoles sharedInstance;

	public static FourriereIdentiteRoles sharedInstance() 
	{ 
		// The instance has no fields of its own; getRole reads only the static roles.
		if (sharedInstance == null) sharedInstance = new FourriereIdentiteRoles(); 

		return sharedInstance; 
	}

	// members
	static Class fourriereIdentiteClass;
	// Permissions sur FourriereIdentite
	public static final IRole CREATION		= new DefaultRole(fourriereIdentiteClass != null ? fourriereIdentiteClass : (fourriereIdentiteClass = classForName("com.telroren.logipol.model.FourriereIdentite")), BasicModeEnum.CREATION);
	public static final IRole MODIFICATION		= new DefaultRole(fourriereIdentiteClass != null ? fourriereIdentiteClass : (fourriereIdentiteClass = classForName("com.telroren.logipol.model.FourriereIdentite")), BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION		= new DefaultRole(fourriereIdentiteClass != null ? fourriereIdentiteClass : (fourriereIdentiteClass = classForName("com.telroren.logipol.model.FourriereIdentite")), BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION		= new DefaultRole(fourriereIdentiteClass != null ? fourriereIdentiteClass : (fourriereIdentiteClass = classForName("com.telroren.logipol.model.FourriereIdentite")), BasicModeEnum.IMPRESSION);

	public IRole getRole(BasicModeEnum bme)
	{
		// Each branch returns the same shared constant, so repeated lookups give identical role
		// objects; unmatched or null modes give null.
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
			// Thrown from a static initializer, this Error propagates as is and leaves the class
			// unusable.
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
