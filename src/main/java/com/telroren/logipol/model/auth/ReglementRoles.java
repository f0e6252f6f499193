/*
 * Holds the four roles for the Reglement model class, one per BasicModeEnum mode, as static
 * constants built once at class initialisation. It serves them through a lazily created shared
 * instance whose getRole maps a mode to its role.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Reglement;

public class ReglementRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	CREATION = new DefaultRole(Reglement.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(Reglement.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(Reglement.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(Reglement.class, BasicModeEnum.IMPRESSION);
    }

	static ReglementRoles sharedInstance;

	public static ReglementRoles sharedInstance() {
        // Created on the first call; after that the same instance is returned each time.
        if (ReglementRoles.sharedInstance == null) {
            ReglementRoles.sharedInstance = new ReglementRoles();
        }
        return ReglementRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// The constant is the receiver of equals, so a null mode falls through to null rather than
		// throwing; any other mode also gives null.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return ReglementRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return ReglementRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return ReglementRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return ReglementRoles.IMPRESSION;
        } else return null;
	}
}
