/*
 * Creates the four mode-specific roles for the Regie model class and returns the one matching a
 * given BasicModeEnum. The model class is resolved by name a single time in the static block, and
 * all roles share it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RegieRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RegieRoles sharedInstance; 
                  /**
                   * Holds the resolved Class; it is null only until the first role in the static
                   * block is built.
                   */
                  static Class regieClass; 
                  
                  static {
                  	// The ternary loads the class once here, then MODIFICATION, CONSULTATION and
                  	// IMPRESSION reuse the cached value.
                  	CREATION = new DefaultRole(
                  regieClass == null ? regieClass = classForName("com.telroren.logipol.model.Regie") : regieClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  regieClass == null ? regieClass = classForName("com.telroren.logipol.model.Regie") : regieClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  regieClass == null ? regieClass = classForName("com.telroren.logipol.model.Regie") : regieClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  regieClass == null ? regieClass = classForName("com.telroren.logipol.model.Regie") : regieClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * The first call creates the instance; each call after that returns the same
                   * one.
                   */
                  public static RegieRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RegieRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * For example, MODIFICATION skips the first test and returns MODIFICATION at the
                   * second. A null argument matches nothing and gets null, with no exception.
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
                    // A missing class becomes an Error that keeps the original cause. Thrown
                    // during the static block, it propagates unwrapped, and the class stays
                    // uninitialized.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
