/*
 * Gives McRequalification records their access roles for creation, modification, consultation and
 * impression. The constants exist as soon as the class loads. sharedInstance lazily supplies the
 * single object through which other code reaches getRole, and getRole resolves a BasicModeEnum
 * value to one constant.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.McRequalification;

public class McRequalificationRoles implements ILogipolRoles {

    public static final IRole CREATION = new DefaultRole(McRequalification.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(McRequalification.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(McRequalification.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(McRequalification.class, BasicModeEnum.IMPRESSION);

    /**
     * Package-visible cache, filled on the first call to sharedInstance().
     */
    static McRequalificationRoles sharedInstance;

    public static McRequalificationRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new McRequalificationRoles();
        }
        return sharedInstance;
    }

    /**
     * Each branch returns the static constant for its mode, so two lookups of the same mode give
     * identical objects.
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
        // Falls back to null for a null or unrecognised mode.
        return null;
    }

}
