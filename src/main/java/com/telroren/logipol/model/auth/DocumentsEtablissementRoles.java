/*
 * Resolves a BasicModeEnum value to one of four roles tied to the DocumentsEtablissement model
 * class: CREATION, MODIFICATION, CONSULTATION or IMPRESSION. The roles are created once during
 * class initialisation, so repeated lookups for one mode always yield the same instance. Callers
 * obtain the mapper through sharedInstance(), which builds it on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsEtablissementRoles implements ILogipolRoles {

    /**
     * Stays null until sharedInstance() first runs; it is package-visible, so other code in this
     * package can also read or replace it.
     */
    static DocumentsEtablissementRoles sharedInstance;
    
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.DocumentsEtablissement.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.DocumentsEtablissement.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.DocumentsEtablissement.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.DocumentsEtablissement.class, BasicModeEnum.IMPRESSION);
    
    public static DocumentsEtablissementRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DocumentsEtablissementRoles();
        return sharedInstance;
    }
    
    /**
     * Tests the four modes in turn and returns on the first match; anything else, null included,
     * yields null.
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
