/*
 * Maps a BasicModeEnum value to one of four fixed roles (CREATION, MODIFICATION, CONSULTATION,
 * IMPRESSION) bound to the DocumentsChiens model class. The roles are built once when the class is
 * initialised, so every lookup for a given mode returns the same object. sharedInstance() hands
 * out a single lazily created mapper.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsChiensRoles implements ILogipolRoles {
    
    static DocumentsChiensRoles sharedInstance;
    
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.DocumentsChiens.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.DocumentsChiens.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.DocumentsChiens.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.DocumentsChiens.class, BasicModeEnum.IMPRESSION);
    
    public static DocumentsChiensRoles sharedInstance() {
        // Created on the first call and reused by every later call.
        if (sharedInstance == null)
            sharedInstance = new DocumentsChiensRoles();
        return sharedInstance;
    }
    
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme))
            return CREATION;
        if (BasicModeEnum.MODIFICATION.equals(bme))
            return MODIFICATION;
        if (BasicModeEnum.CONSULTATION.equals(bme))
            return CONSULTATION;
        if (BasicModeEnum.IMPRESSION.equals(bme))
            return IMPRESSION;
        // Reached for null or for any mode not checked above; calling equals on the constant, with
        // bme as the argument, keeps a null bme from being dereferenced.
        return null;    
    }

}
