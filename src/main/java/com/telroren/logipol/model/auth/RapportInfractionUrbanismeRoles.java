/*
 * Defines four role constants, one for each of the creation, modification, consultation and
 * printing modes, each pairing the RapportInfractionUrbanisme model class with a BasicModeEnum
 * value. getRole maps a mode back to its constant. The static block loads the model class once
 * through classForName and then reuses the cached Class for the other roles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RapportInfractionUrbanismeRoles 
	implements  ILogipolRoles {
             
                  public static final IRole CREATION; 
                  public static final IRole MODIFICATION; 
                  public static final IRole CONSULTATION; 
                  public static final IRole IMPRESSION; 
                  static RapportInfractionUrbanismeRoles sharedInstance; 
                  /**
                   * Stays null until the first DefaultRole in the static block loads the class;
                   * after that it holds the Class that all four roles share.
                   */
                  static Class rapportInfractionUrbanismeClass; 
                  
                  static {
                  	// CREATION is built first, so its ternary finds the field null, loads the
                  	// class and stores it; MODIFICATION, CONSULTATION and IMPRESSION then take the
                  	// stored value.
                  	CREATION = new DefaultRole(
                  rapportInfractionUrbanismeClass == null ? rapportInfractionUrbanismeClass = classForName("com.telroren.logipol.model.RapportInfractionUrbanisme") : rapportInfractionUrbanismeClass, 
                  BasicModeEnum.CREATION);
                  MODIFICATION = new DefaultRole(
                  rapportInfractionUrbanismeClass == null ? rapportInfractionUrbanismeClass = classForName("com.telroren.logipol.model.RapportInfractionUrbanisme") : rapportInfractionUrbanismeClass, 
                  BasicModeEnum.MODIFICATION);
                  CONSULTATION = new DefaultRole(
                  rapportInfractionUrbanismeClass == null ? rapportInfractionUrbanismeClass = classForName("com.telroren.logipol.model.RapportInfractionUrbanisme") : rapportInfractionUrbanismeClass, 
                  BasicModeEnum.CONSULTATION);
                  IMPRESSION = new DefaultRole(
                  rapportInfractionUrbanismeClass == null ? rapportInfractionUrbanismeClass = classForName("com.telroren.logipol.model.RapportInfractionUrbanisme") : rapportInfractionUrbanismeClass, 
                  BasicModeEnum.IMPRESSION);
                  }
                                    
                  /**
                   * Builds the instance on the first call and returns that same object on every
                   * later call.
                   */
                  public static RapportInfractionUrbanismeRoles sharedInstance() {
                    if(sharedInstance == null)
                      sharedInstance = new RapportInfractionUrbanismeRoles();
                    return sharedInstance;
                  }
                  
                  /**
                   * Calling equals on the constant means a null mode causes no exception and falls
                   * through to null. Any mode outside these four also returns null; for example,
                   * CONSULTATION yields the CONSULTATION constant.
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
                    // Turns a missing class into an Error that keeps the original exception as its
                    // cause. Because it is an Error, it leaves the static block unwrapped, and the
                    // class cannot be initialized after that.
                    throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
                    }
                  }
                  }
