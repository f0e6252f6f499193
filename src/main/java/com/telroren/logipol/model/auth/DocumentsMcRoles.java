/*
 * Gives the role for the DocumentsMc model class that matches a BasicModeEnum value, choosing
 * among four roles: CREATION, MODIFICATION, CONSULTATION and IMPRESSION. The four role objects are
 * fixed at class initialisation, so a mode always maps to the same instance. sharedInstance()
 * lazily builds and then reuses one mapper.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsMcRoles implements ILogipolRoles {
    
    static DocumentsMcRoles sharedInstance;
    
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.DocumentsMc.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.DocumentsMc.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.DocumentsMc.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.DocumentsMc.class, BasicModeEnum.IMPRESSION);
    
    public static DocumentsMcRoles sharedInstance() {
        // First call builds the instance; later calls skip this and return the stored one.
        if (sharedInstance == null)
            sharedInstance = new DocumentsMcRoles();
        return sharedInstance;
    }
    
    /**
     * For example, BasicModeEnum.CONSULTATION fails the first two tests, matches the third and
     * returns CONSULTATION; an unmatched or null mode returns null.
     */
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme))
            return CREATION;
        if (BasicModeEnum.MODIFICATION.equals(bme))
            return MODIFICATION;
        if (BasicModeEnum.CONSULTATION.equals(bme))
            return CONSULTATION;
        if (BasicModeEnum.IMPRESSION.equals(bme))
            return IMPRESSION;
        return null;    
    }

}
