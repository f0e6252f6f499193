/*
 * Declares the four Animal roles, one per BasicModeEnum mode, as constants created while the class
 * initializes, with a lookup from mode to role. The Animal class is resolved once and cached for
 * the remaining constants. sharedInstance gives out a single instance created on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class AnimalRoles implements ILogipolRoles
{
	
	static AnimalRoles sharedInstance;
	
  /**
   * The null initializer must run before the constants, which it does because it is declared above
   * them; after that, the first constant stores the loaded class here.
   */
  static Class animalClass = null;
  
  
  public static final IRole CREATION =
  new DefaultRole(animalClass != null ? animalClass : (animalClass = loadClass("com.telroren.logipol.model.Animal")), BasicModeEnum.CREATION);
  
  public static final IRole MODIFICATION =
  new DefaultRole(animalClass != null ? animalClass : (animalClass = loadClass("com.telroren.logipol.model.Animal")), BasicModeEnum.MODIFICATION);
  
  public static final IRole CONSULTATION =
  new DefaultRole(animalClass != null ? animalClass : (animalClass = loadClass("com.telroren.logipol.model.Animal")), BasicModeEnum.CONSULTATION);
  
  public static final IRole IMPRESSION =
  new DefaultRole(animalClass != null ? animalClass : (animalClass = loadClass("com.telroren.logipol.model.Animal")), BasicModeEnum.IMPRESSION);
  

  
  public static AnimalRoles sharedInstance() {
  	if (sharedInstance == null)
  		sharedInstance = new AnimalRoles();
  	
  	return sharedInstance;
  }

  /**
   * Matches the mode against each constant in turn. A null or unlisted mode gets null back.
   */
  public IRole getRole(BasicModeEnum bme) {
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
 * Rethrows a failed lookup as NoClassDefFoundError, keeping the original exception as its cause.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
}
}
