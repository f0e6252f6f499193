/*
 * Ties TypeArrete to four role constants, one for each of the creation, modification, consultation
 * and printing modes. The getRole method maps a mode to the matching constant, and sharedInstance
 * lets callers share a single holder built on first request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.TypeArrete;

public class TypeArreteRoles implements ILogipolRoles {
    
    public static final IRole CREATION = new DefaultRole(TypeArrete.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(TypeArrete.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(TypeArrete.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(TypeArrete.class, BasicModeEnum.IMPRESSION);
    
    /**
     * This field is empty until sharedInstance is called. The first call fills it, and later calls
     * return that instance.
     */
    static TypeArreteRoles sharedInstance;
    public static TypeArreteRoles sharedInstance() {
        if (sharedInstance == null) sharedInstance = new TypeArreteRoles();
        return sharedInstance;
    }
    
    /**
     * The tests check CREATION, MODIFICATION, CONSULTATION and IMPRESSION in turn. A null or
     * unmatched mode gets null, so callers must check for a missing role before using it.
     */
    @Override
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        else return null;
    }
    
}
