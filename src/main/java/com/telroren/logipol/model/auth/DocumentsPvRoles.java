/*
 * Maps a BasicModeEnum value to one of four roles bound to the DocumentsPv model class: CREATION,
 * MODIFICATION, CONSULTATION or IMPRESSION. The role constants sit below the methods, but they are
 * fixed at class initialisation and shared by all lookups. sharedInstance() creates one mapper
 * lazily and returns it afterwards.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsPvRoles implements ILogipolRoles {
    
    static DocumentsPvRoles sharedInstance;

    public static DocumentsPvRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DocumentsPvRoles();
        return sharedInstance;
    }
    
    public IRole getRole(BasicModeEnum bme) {
       // Because each test calls equals on the constant, a null bme never throws and leads to the
       // null return.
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
    
    /**
     * Declared below getRole, yet as static finals they are assigned during class initialisation,
     * which runs before sharedInstance() or getRole can be called.
     */
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.DocumentsPv.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.DocumentsPv.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.DocumentsPv.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.DocumentsPv.class, BasicModeEnum.IMPRESSION);

}
