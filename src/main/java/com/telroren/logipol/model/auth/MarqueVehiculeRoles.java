/*
 * Holds the four MarqueVehicule roles, one for each basic mode, as constants built when the class
 * loads. A single lazily made instance serves callers that work through the ILogipolRoles type.
 * Its getRole turns a mode into the matching role.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.MarqueVehicule;

public class MarqueVehiculeRoles implements ILogipolRoles {

    public static final IRole CREATION = new DefaultRole(MarqueVehicule.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(MarqueVehicule.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(MarqueVehicule.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(MarqueVehicule.class, BasicModeEnum.IMPRESSION);

    static MarqueVehiculeRoles sharedInstance;

    /**
     * The first call builds the instance, and later calls return that same object.
     */
    public static MarqueVehiculeRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MarqueVehiculeRoles();
        }
        return sharedInstance;
    }

    /**
     * For example, passing BasicModeEnum.CONSULTATION skips the first two tests and returns
     * CONSULTATION.
     */
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        }
        if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        }
        if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        }
        if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        }
        // Any mode besides the four above, or null, gives null here.
        return null;
    }

}
