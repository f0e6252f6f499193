/*
 * Selects the role for the Documents model class that corresponds to a BasicModeEnum value, from
 * four roles: CREATION, MODIFICATION, CONSULTATION and IMPRESSION. These role objects are made
 * once when the class initialises, so each mode always maps to the same instance. The mapper
 * itself is a lazily created single instance from sharedInstance().
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsRoles implements ILogipolRoles {
    
    /**
     * Holds the shared mapper once sharedInstance() has run; package-visible, so other classes in
     * this package can reach it directly.
     */
    static DocumentsRoles sharedInstance;
    
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.Documents.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.Documents.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.Documents.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.Documents.class, BasicModeEnum.IMPRESSION);
    
    public static DocumentsRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DocumentsRoles();
        return sharedInstance;
    }
    
    /**
     * Returns the matching constant for the four known modes and null for anything else, including
     * a null bme.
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
