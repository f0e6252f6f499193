/*
 * Turns a BasicModeEnum value into one of four roles for the DocumentsFourriere model class, one
 * per mode: CREATION, MODIFICATION, CONSULTATION and IMPRESSION. Each role object is made once
 * when the class loads and is shared by every lookup. A single mapper instance is created lazily
 * by sharedInstance() and returned on each later call.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsFourriereRoles implements ILogipolRoles {
    
    static DocumentsFourriereRoles sharedInstance;
    
    /**
     * Each constant pairs DocumentsFourriere.class with one mode; getRole returns only one of
     * these four or null.
     */
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.DocumentsFourriere.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.DocumentsFourriere.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.DocumentsFourriere.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.DocumentsFourriere.class, BasicModeEnum.IMPRESSION);
    
    public static DocumentsFourriereRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DocumentsFourriereRoles();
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
        // Any mode other than the four above, or a null bme, ends here; null bme is safe because
        // equals is invoked on the constant.
        return null;    
    }

}
