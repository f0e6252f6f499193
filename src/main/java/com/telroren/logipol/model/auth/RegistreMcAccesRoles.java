/*
 * Builds one role per mode (creation, modification, consultation, printing) for the
 * RegistreMcAcces model class, and looks up the role for a given BasicModeEnum. Class loading
 * happens once in the static block, with the result cached so every role refers to the same Class.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RegistreMcAccesRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RegistreMcAccesRoles sharedInstance; 
                  /**
                   * Loaded and stored during construction of the first role; the three later roles
                   * read it instead of loading again.
                   */
                  static Class registreMcAccesClass; 
                  
                  static {
                  	// On this first ternary the field is null, so the class is loaded and
                  	// assigned, and later roles reuse it.
                  	CREATION = new DefaultRole(
                  registreMcAccesClass == null ? registreMcAccesClass = classForName("com.telroren.logipol.model.RegistreMcAcces") : registreMcAccesClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  registreMcAccesClass == null ? registreMcAccesClass = classForName("com.telroren.logipol.model.RegistreMcAcces") : registreMcAccesClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  registreMcAccesClass == null ? registreMcAccesClass = classForName("com.telroren.logipol.model.RegistreMcAcces") : registreMcAccesClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  registreMcAccesClass == null ? registreMcAccesClass = classForName("com.telroren.logipol.model.RegistreMcAcces") : registreMcAccesClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * The instance is constructed on the first call and returned unchanged
                   * afterwards.
                   */
                  public static RegistreMcAccesRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RegistreMcAccesRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * Tests the four modes in order and returns the first match. A null argument
                   * does not throw, since equals is invoked on the constant, and it ends in the
                   * final null like any unhandled mode.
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
                    // A missing class surfaces as NoClassDefFoundError with the lookup failure as
                    // its cause; thrown from the static block, it prevents this class from
                    // initializing.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
