/*
 * Binds the ServiceAgent model class to four roles, one for each mode. Callers reach them either
 * as public constants or by mode through getRole on the shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ServiceAgent;

public class ServiceAgentRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	// Runs once when the class is initialised; every getRole call then returns one of these
    	// same four DefaultRole objects.
    	CREATION = new DefaultRole(ServiceAgent.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(ServiceAgent.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(ServiceAgent.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(ServiceAgent.class, BasicModeEnum.IMPRESSION);
    }

	static ServiceAgentRoles sharedInstance;

	public static ServiceAgentRoles sharedInstance() {
        // The first call creates the instance; later calls return it.
        if (ServiceAgentRoles.sharedInstance == null) {
            ServiceAgentRoles.sharedInstance = new ServiceAgentRoles();
        }
        return ServiceAgentRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// Returns null when bme is null or matches none of the four modes.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return ServiceAgentRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return ServiceAgentRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return ServiceAgentRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return ServiceAgentRoles.IMPRESSION;
        } else return null;
	}
}
