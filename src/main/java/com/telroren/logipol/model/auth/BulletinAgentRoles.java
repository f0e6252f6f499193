/*
 * Resolves a mode to a role scoped to BulletinAgent, covering CREATION, MODIFICATION, CONSULTATION
 * and IMPRESSION. The four roles are static constants, so every caller sees the same objects for
 * the same mode. A single mapper instance is created lazily by sharedInstance and handed to later
 * callers.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.BulletinAgent;

public class BulletinAgentRoles implements ILogipolRoles
{
    public static final IRole CREATION = new DefaultRole(BulletinAgent.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(BulletinAgent.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(BulletinAgent.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(BulletinAgent.class, BasicModeEnum.IMPRESSION);

    /**
     * Null until the first sharedInstance call creates the mapper.
     */
    static BulletinAgentRoles sharedInstance;

    public static BulletinAgentRoles sharedInstance()
    {
        if (sharedInstance == null) {
            sharedInstance = new BulletinAgentRoles();
        }
        return sharedInstance;
    }

    /**
     * Tests bme against each mode by calling equals on the constant, so null input simply returns
     * null.
     */
    public IRole getRole(BasicModeEnum bme)
    {
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        }
        // Unmatched or null modes produce no role; callers must check for null.
        return null;
    }
}
