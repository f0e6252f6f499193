/*
 * Holds the four Agent roles, one per BasicModeEnum mode, as static constants built while the
 * class initializes, and maps a mode back to its role. The Agent class is looked up by name once,
 * for the first constant, and cached for the other three. sharedInstance hands out a single lazily
 * created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class AgentRoles implements ILogipolRoles
{
	
	static AgentRoles sharedInstance;
	
  /**
   * Must keep its position above the constants: its null initializer runs in text order and would
   * otherwise overwrite the loaded class.
   */
  static Class agentClass = null;
  
  
  public static final IRole CREATION =
  new DefaultRole(agentClass != null ? agentClass : (agentClass = loadClass("com.telroren.logipol.model.Agent")), BasicModeEnum.CREATION);
  
  public static final IRole MODIFICATION =
  new DefaultRole(agentClass != null ? agentClass : (agentClass = loadClass("com.telroren.logipol.model.Agent")), BasicModeEnum.MODIFICATION);
  
  public static final IRole CONSULTATION =
  new DefaultRole(agentClass != null ? agentClass : (agentClass = loadClass("com.telroren.logipol.model.Agent")), BasicModeEnum.CONSULTATION);
  
  public static final IRole IMPRESSION =
  new DefaultRole(agentClass != null ? agentClass : (agentClass = loadClass("com.telroren.logipol.model.Agent")), BasicModeEnum.IMPRESSION);
  

  
  public static AgentRoles sharedInstance() {
  	if (sharedInstance == null)
  		sharedInstance = new AgentRoles();
  	
  	return sharedInstance;
  }

  /**
   * A null or unrecognised mode yields null rather than an exception, so callers must check the
   * result.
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
 * Any failure surfaces as NoClassDefFoundError during class initialization.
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
