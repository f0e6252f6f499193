/*
 * Exposes one static role per mode (creation, modification, consultation, printing) for the
 * RedacteurPv model class, and resolves a BasicModeEnum value to the matching role. The static
 * initializer loads the class by name once, caches it, and builds every DefaultRole with that
 * shared Class.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RedacteurPvRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RedacteurPvRoles sharedInstance; 
                  /**
                   * Cache filled by the first role construction; every role after that reads it
                   * instead of loading the class again.
                   */
                  static Class redacteurPvClass; 
                  
                  static {
                  	// First use: the field is null, so classForName runs and its result is
                  	// assigned inside the ternary. The three later roles find it set.
                  	CREATION = new DefaultRole(
                  redacteurPvClass == null ? redacteurPvClass = classForName("com.telroren.logipol.model.RedacteurPv") : redacteurPvClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  redacteurPvClass == null ? redacteurPvClass = classForName("com.telroren.logipol.model.RedacteurPv") : redacteurPvClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  redacteurPvClass == null ? redacteurPvClass = classForName("com.telroren.logipol.model.RedacteurPv") : redacteurPvClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  redacteurPvClass == null ? redacteurPvClass = classForName("com.telroren.logipol.model.RedacteurPv") : redacteurPvClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * Lazy accessor: the first call constructs the instance and later calls return
                   * it unchanged.
                   */
                  public static RedacteurPvRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RedacteurPvRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * Checks the modes in a fixed order and returns the first match. A null or
                   * unlisted mode returns null, because each equals is called on the enum constant
                   * and not on the argument.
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
                    // Wraps ClassNotFoundException as NoClassDefFoundError with the cause
                    // attached, so a bad class name stops the static initialization.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
