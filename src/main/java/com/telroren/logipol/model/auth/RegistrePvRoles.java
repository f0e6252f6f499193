/*
 * Declares creation, modification, consultation and printing roles for the RegistrePv model class
 * and returns the role matching a BasicModeEnum. The static block resolves the class once through
 * classForName, stores it in a static field and passes it to all four DefaultRole constructors.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RegistrePvRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RegistrePvRoles sharedInstance; 
                  /**
                   * The cached Class; its null check in each ternary ensures that only one load
                   * happens.
                   */
                  static Class registrePvClass; 
                  
                  static {
                  	// The first role triggers the load and stores the result; MODIFICATION,
                  	// CONSULTATION and IMPRESSION below read the stored Class.
                  	CREATION = new DefaultRole(
                  registrePvClass == null ? registrePvClass = classForName("com.telroren.logipol.model.RegistrePv") : registrePvClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  registrePvClass == null ? registrePvClass = classForName("com.telroren.logipol.model.RegistrePv") : registrePvClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  registrePvClass == null ? registrePvClass = classForName("com.telroren.logipol.model.RegistrePv") : registrePvClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  registrePvClass == null ? registrePvClass = classForName("com.telroren.logipol.model.RegistrePv") : registrePvClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * Lazily creates the single instance and returns it on every later call.
                   */
                  public static RegistrePvRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RegistrePvRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * Because equals is called on the constant, passing null returns null instead of
                   * throwing. Unmatched modes also return null, so callers must check the result.
                   */
                  public IRole getRole(BasicModeEnum e) 
                  {
                   if(BasicModeEnum.CREATION.equals(e))
                    return CREATION;
                   if(BasicModeEnum.MODIFICATION.equals(e))
                    return MODIFICATION;
                   if(BasicModeEnum.CONSULTATION.equals(e))
                    return CONSULTATION;
                   if(BasicModeEnum.IMPRESSION.equals(e))
                    return IMPRESSION;
                   return null;
                  }
                  
                   static Class classForName(String s)
                   {
                    try {
                     return Class.forName(s);
                    } catch(ClassNotFoundException e) {
                    // Converts ClassNotFoundException into NoClassDefFoundError with the cause
                    // kept. As an Error, it leaves the static block unwrapped and stops
                    // initialization.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
