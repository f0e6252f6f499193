/*
 * Declares the Secteur roles: one DefaultRole per mode, fixed at class initialisation, with a
 * shared instance and a getRole lookup from mode to role.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Secteur;

public class SecteurRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	// Every constant pairs Secteur.class with its own mode, so the four roles differ only by
    	// mode.
    	CREATION = new DefaultRole(Secteur.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(Secteur.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(Secteur.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(Secteur.class, BasicModeEnum.IMPRESSION);
    }

	static SecteurRoles sharedInstance;

	public static SecteurRoles sharedInstance() {
        // The field starts null, so the instance is built on the first call only.
        if (SecteurRoles.sharedInstance == null) {
            SecteurRoles.sharedInstance = new SecteurRoles();
        }
        return SecteurRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// A null or unknown mode yields null, not an exception.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return SecteurRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return SecteurRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return SecteurRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return SecteurRoles.IMPRESSION;
        } else return null;
	}
}
