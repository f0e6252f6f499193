/*
 * Provides the Messages roles for the four basic modes as static DefaultRole constants. A shared
 * instance, created on first request, lets callers reach them through ILogipolRoles. getRole
 * resolves a mode to its constant by testing the modes one after another and returning the first
 * that matches.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Messages;

public class MessagesRoles implements ILogipolRoles {

    /**
     * Each role combines Messages.class with a single mode.
     */
    public static final IRole CREATION = new DefaultRole(Messages.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(Messages.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(Messages.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(Messages.class, BasicModeEnum.IMPRESSION);

    static MessagesRoles sharedInstance;

    public static MessagesRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MessagesRoles();
        }
        return sharedInstance;
    }

    /**
     * Returns the stored constant rather than a new role, so role objects stay shared.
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
        // Null results from a null argument or any mode not listed above.
        return null;
    }

}
