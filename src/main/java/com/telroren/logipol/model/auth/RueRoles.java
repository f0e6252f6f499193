/*
 * Maps each of four BasicModeEnum modes to a single role object for the Rue model. The roles are
 * built when the class is initialised and are exposed both as constants and through getRole on a
 * shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Rue;

public class RueRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	CREATION = new DefaultRole(Rue.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(Rue.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(Rue.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(Rue.class, BasicModeEnum.IMPRESSION);
    }

	static RueRoles sharedInstance;

	public static RueRoles sharedInstance() {
        // The first caller builds the instance; later callers get the same one back.
        if (RueRoles.sharedInstance == null) {
            RueRoles.sharedInstance = new RueRoles();
        }
        return RueRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// An unmatched or null mode ends in the else branch and returns null.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return RueRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return RueRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return RueRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return RueRoles.IMPRESSION;
        } else return null;
	}
}
