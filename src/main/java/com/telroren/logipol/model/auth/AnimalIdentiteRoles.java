/*
 * Provides one role per BasicModeEnum mode for the AnimalIdentite model class and a lookup from
 * mode to role. The four constants are built during static initialization. The class object is
 * loaded by name once and shared through a cached field. sharedInstance returns one lazily created
 * object for use through ILogipolRoles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class AnimalIdentiteRoles implements ILogipolRoles
{
	
	static AnimalIdentiteRoles sharedInstance;
	
  /**
   * Filled while CREATION initializes and reused by MODIFICATION, CONSULTATION and IMPRESSION, so
   * Class.forName runs only once.
   */
  static Class animalIdentiteClass = null;
  
  
  public static final IRole CREATION =
  new DefaultRole(animalIdentiteClass != null ? animalIdentiteClass : (animalIdentiteClass = loadClass("com.telroren.logipol.model.AnimalIdentite")), BasicModeEnum.CREATION);
  
  public static final IRole MODIFICATION =
  new DefaultRole(animalIdentiteClass != null ? animalIdentiteClass : (animalIdentiteClass = loadClass("com.telroren.logipol.model.AnimalIdentite")), BasicModeEnum.MODIFICATION);
  
  public static final IRole CONSULTATION =
  new DefaultRole(animalIdentiteClass != null ? animalIdentiteClass : (animalIdentiteClass = loadClass("com.telroren.logipol.model.AnimalIdentite")), BasicModeEnum.CONSULTATION);
  
  public static final IRole IMPRESSION =
  new DefaultRole(animalIdentiteClass != null ? animalIdentiteClass : (animalIdentiteClass = loadClass("com.telroren.logipol.model.AnimalIdentite")), BasicModeEnum.IMPRESSION);
  

  
  public static AnimalIdentiteRoles sharedInstance() {
  	if (sharedInstance == null)
  		sharedInstance = new AnimalIdentiteRoles();
  	
  	return sharedInstance;
  }

  /**
   * Returns null when bme is null or is not one of the four modes. Because equals is called on the
   * constants, a null argument causes no exception.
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
 * A class name that cannot be found throws NoClassDefFoundError with the ClassNotFoundException as
 * its cause, which fails the initialization of this class.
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
