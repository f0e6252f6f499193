/*
 * Maps the four basic modes to McIdentite roles. Static constants hold one DefaultRole per mode.
 * The lazily created shared instance exposes getRole, which checks the mode against each constant
 * in turn and returns the first match.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.McIdentite;

public class McIdentiteRoles implements ILogipolRoles {

    /**
     * Built once when the class loads, so repeated lookups share one role object per mode.
     */
    public static final IRole CREATION = new DefaultRole(McIdentite.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(McIdentite.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(McIdentite.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(McIdentite.class, BasicModeEnum.IMPRESSION);

    static McIdentiteRoles sharedInstance;

    public static McIdentiteRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new McIdentiteRoles();
        }
        return sharedInstance;
    }

    /**
     * Putting the enum constant first in equals keeps a null mode from causing an exception.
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
        // Returns null when none of the four modes matches.
        return null;
    }

}
