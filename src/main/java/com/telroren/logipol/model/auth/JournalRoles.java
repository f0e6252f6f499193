/*
 * Supplies the Journal access roles for four basic modes: creation, modification, consultation and
 * impression. Each role is built once as a static constant, a lazily created shared instance
 * exposes them through ILogipolRoles, and getRole maps a BasicModeEnum value to its constant.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Journal;

public class JournalRoles implements ILogipolRoles {

    /**
     * Each constant pairs Journal.class with one mode, and getRole returns these exact objects.
     */
    public static final IRole CREATION = new DefaultRole(Journal.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(Journal.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(Journal.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(Journal.class, BasicModeEnum.IMPRESSION);

    static JournalRoles sharedInstance;

    public static JournalRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new JournalRoles();
        }
        return sharedInstance;
    }

    /**
     * Calling equals on the constant lets a null argument fail every check without throwing.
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
        // Reached for null or any other mode, so callers must handle a missing role.
        return null;
    }

}
