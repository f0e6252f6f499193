/*
 * Holds the creation, modification, consultation and printing roles for the RegistreFourriere
 * model class, each a DefaultRole built from that class and one BasicModeEnum value. The static
 * initializer resolves the class through classForName on first need and caches it for the
 * remaining roles. getRole translates a mode into its constant.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RegistreFourriereRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RegistreFourriereRoles sharedInstance; 
                  /**
                   * Null before the static block runs the first ternary; afterwards it is the one
                   * Class passed to every role.
                   */
                  static Class registreFourriereClass; 
                  
                  static {
                  	// Only this first construction calls classForName, because the assignment in
                  	// the ternary leaves the field non-null for the three that follow.
                  	CREATION = new DefaultRole(
                  registreFourriereClass == null ? registreFourriereClass = classForName("com.telroren.logipol.model.RegistreFourriere") : registreFourriereClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  registreFourriereClass == null ? registreFourriereClass = classForName("com.telroren.logipol.model.RegistreFourriere") : registreFourriereClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  registreFourriereClass == null ? registreFourriereClass = classForName("com.telroren.logipol.model.RegistreFourriere") : registreFourriereClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  registreFourriereClass == null ? registreFourriereClass = classForName("com.telroren.logipol.model.RegistreFourriere") : registreFourriereClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * Returns a single lazily built instance: created when the field is null, reused
                   * otherwise.
                   */
                  public static RegistreFourriereRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RegistreFourriereRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * Each test calls equals on the constant, so a null mode yields null instead of
                   * an exception. Modes other than these four also yield null.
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
                    // Converts the checked ClassNotFoundException into NoClassDefFoundError
                    // carrying the cause. Being an Error, it escapes the static initializer
                    // without wrapping.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
