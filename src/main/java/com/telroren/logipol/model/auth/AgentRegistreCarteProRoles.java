/*
 * Exposes the four single-mode roles of the AgentRegistreCartePro model class as constants and
 * maps a BasicModeEnum value to the matching one. The class is resolved by name while the static
 * initializers run: the first constant loads it and the next three reuse the cached field.
 * sharedInstance lazily creates one object that callers use through the ILogipolRoles interface.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class AgentRegistreCarteProRoles implements ILogipolRoles
{
	
	static AgentRegistreCarteProRoles sharedInstance;
	
  /**
   * Declared before the role constants so that its null initializer runs first. Moving it below
   * them would reset the cache to null after the constants have filled it.
   */
  static Class agentRegistreCarteProClass = null;
  
  
  public static final IRole CREATION =
  new DefaultRole(agentRegistreCarteProClass != null ? agentRegistreCarteProClass : (agentRegistreCarteProClass = loadClass("com.telroren.logipol.model.AgentRegistreCartePro")), BasicModeEnum.CREATION);
  
  public static final IRole MODIFICATION =
  new DefaultRole(agentRegistreCarteProClass != null ? agentRegistreCarteProClass : (agentRegistreCarteProClass = loadClass("com.telroren.logipol.model.AgentRegistreCartePro")), BasicModeEnum.MODIFICATION);
  
  public static final IRole CONSULTATION =
  new DefaultRole(agentRegistreCarteProClass != null ? agentRegistreCarteProClass : (agentRegistreCarteProClass = loadClass("com.telroren.logipol.model.AgentRegistreCartePro")), BasicModeEnum.CONSULTATION);
  
  public static final IRole IMPRESSION =
  new DefaultRole(agentRegistreCarteProClass != null ? agentRegistreCarteProClass : (agentRegistreCarteProClass = loadClass("com.telroren.logipol.model.AgentRegistreCartePro")), BasicModeEnum.IMPRESSION);
  

  
  public static AgentRegistreCarteProRoles sharedInstance() {
  	if (sharedInstance == null)
  		sharedInstance = new AgentRegistreCarteProRoles();
  	
  	return sharedInstance;
  }

  /**
   * Calls equals on the constant rather than on the argument, so a null bme never throws and
   * simply reaches the final branch. Any mode other than these four also returns null.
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
 * Converts ClassNotFoundException into NoClassDefFoundError with the cause attached. A missing
 * class therefore fails the static initialization of this class.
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
