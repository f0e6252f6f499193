/*
 * Defines the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles for the
 * AgentServiceJournalier model class and returns the right one for a given BasicModeEnum. The
 * constants are created when the class initializes. The target class is resolved only while
 * CREATION is built and read back from the static cache for the rest. A single instance, made on
 * first request, serves callers through ILogipolRoles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class AgentServiceJournalierRoles implements ILogipolRoles
{
	
	static AgentServiceJournalierRoles sharedInstance;
	
  /**
   * Starts as null and is set by the first constant's initializer. The field has to stay declared
   * before the constants for the cache to survive initialization.
   */
  static Class agentServiceJournalierClass = null;
  
  
  public static final IRole CREATION =
  new DefaultRole(agentServiceJournalierClass != null ? agentServiceJournalierClass : (agentServiceJournalierClass = loadClass("com.telroren.logipol.model.AgentServiceJournalier")), BasicModeEnum.CREATION);
  
  public static final IRole MODIFICATION =
  new DefaultRole(agentServiceJournalierClass != null ? agentServiceJournalierClass : (agentServiceJournalierClass = loadClass("com.telroren.logipol.model.AgentServiceJournalier")), BasicModeEnum.MODIFICATION);
  
  public static final IRole CONSULTATION =
  new DefaultRole(agentServiceJournalierClass != null ? agentServiceJournalierClass : (agentServiceJournalierClass = loadClass("com.telroren.logipol.model.AgentServiceJournalier")), BasicModeEnum.CONSULTATION);
  
  public static final IRole IMPRESSION =
  new DefaultRole(agentServiceJournalierClass != null ? agentServiceJournalierClass : (agentServiceJournalierClass = loadClass("com.telroren.logipol.model.AgentServiceJournalier")), BasicModeEnum.IMPRESSION);
  

  
  /**
   * No locking or synchronization is applied here. The first call creates the object and every
   * later call returns it unchanged.
   */
  public static AgentServiceJournalierRoles sharedInstance() {
  	if (sharedInstance == null)
  		sharedInstance = new AgentServiceJournalierRoles();
  	
  	return sharedInstance;
  }

  /**
   * Tests the four modes in order and returns the matching constant. For example, CONSULTATION
   * fails the first two checks and matches the third. null, or any other mode, returns null.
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
 * Turns the checked lookup failure into an unchecked error so it can be used inside a static field
 * initializer.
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
