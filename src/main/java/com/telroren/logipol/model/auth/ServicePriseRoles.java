/*
 * Defines the ServicePrise roles, one DefaultRole for each of the CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION modes. A shared instance offers getRole, which turns a mode into its
 * role.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ServicePrise;

public class ServicePriseRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	// Set once at class initialisation and final, so they cannot be reassigned afterwards.
    	CREATION = new DefaultRole(ServicePrise.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(ServicePrise.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(ServicePrise.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(ServicePrise.class, BasicModeEnum.IMPRESSION);
    }

	static ServicePriseRoles sharedInstance;

	public static ServicePriseRoles sharedInstance() {
        // Built lazily on the first call, then reused.
        if (ServicePriseRoles.sharedInstance == null) {
            ServicePriseRoles.sharedInstance = new ServicePriseRoles();
        }
        return ServicePriseRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// For example getRole(BasicModeEnum.CREATION) returns CREATION; null or any other mode
		// reaches the else and returns null.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return ServicePriseRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return ServicePriseRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return ServicePriseRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return ServicePriseRoles.IMPRESSION;
        } else return null;
	}
}
