/*
 * Supplies the four role constants for the RegistreMc model class, one for each BasicModeEnum mode
 * it handles, and maps a mode back to its role. The static initializer resolves the class by name
 * once and reuses the cached Class for each DefaultRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RegistreMcRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RegistreMcRoles sharedInstance; 
                  /**
                   * Set by the first role constructed in the static block, then read by the rest,
                   * so all four roles hold one Class.
                   */
                  static Class registreMcClass; 
                  
                  static {
                  	// Here the ternary sees null and loads the class; in the next three
                  	// constructions it returns the cached field.
                  	CREATION = new DefaultRole(
                  registreMcClass == null ? registreMcClass = classForName("com.telroren.logipol.model.RegistreMc") : registreMcClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  registreMcClass == null ? registreMcClass = classForName("com.telroren.logipol.model.RegistreMc") : registreMcClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  registreMcClass == null ? registreMcClass = classForName("com.telroren.logipol.model.RegistreMc") : registreMcClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  registreMcClass == null ? registreMcClass = classForName("com.telroren.logipol.model.RegistreMc") : registreMcClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * Returns one instance, created on the first call.
                   */
                  public static RegistreMcRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RegistreMcRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * Example: IMPRESSION fails the first three tests and returns IMPRESSION. A null
                   * mode does not throw and ends at the final null, as does any other value.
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
                    // Rethrows a lookup failure as an Error with the original cause. Raised during
                    // static initialization, it propagates as-is and leaves the class unusable.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
