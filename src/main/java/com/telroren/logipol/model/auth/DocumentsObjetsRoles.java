/*
 * Looks up the role for the DocumentsObjets model class matching a BasicModeEnum value, from four
 * fixed roles: CREATION, MODIFICATION, CONSULTATION and IMPRESSION. The roles are built once when
 * the class initialises and are returned unchanged on every lookup. One mapper instance is created
 * on demand by sharedInstance() and shared afterwards.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DocumentsObjetsRoles implements ILogipolRoles {

    /**
     * Null until the first sharedInstance() call; package-visible, so code elsewhere in this
     * package can read or overwrite it.
     */
    static DocumentsObjetsRoles sharedInstance;
    
    public final static IRole CREATION     = new DefaultRole(com.telroren.logipol.model.DocumentsObjets.class, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(com.telroren.logipol.model.DocumentsObjets.class, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(com.telroren.logipol.model.DocumentsObjets.class, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION   = new DefaultRole(com.telroren.logipol.model.DocumentsObjets.class, BasicModeEnum.IMPRESSION);
    
    public static DocumentsObjetsRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DocumentsObjetsRoles();
        return sharedInstance;
    }
    
    /**
     * Compares bme against each mode in order and returns the matching constant; null or an
     * unknown mode falls through to the final null.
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
