/*
 * Declares the roles tied to Mc.class, one for each of the four basic modes. The roles are static
 * constants. A lazily created shared instance exposes them through ILogipolRoles, and getRole
 * picks one by comparing the requested mode against each mode in turn.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Mc;

public class McRoles implements ILogipolRoles {

    /**
     * Constants are created once and shared by every getRole call.
     */
    public static final IRole CREATION = new DefaultRole(Mc.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(Mc.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(Mc.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(Mc.class, BasicModeEnum.IMPRESSION);

    static McRoles sharedInstance;

    public static McRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new McRoles();
        }
        return sharedInstance;
    }

    /**
     * For example, IMPRESSION fails the first three tests and matches the last.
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
        // Null comes back for a null or unknown mode.
        return null;
    }

}
