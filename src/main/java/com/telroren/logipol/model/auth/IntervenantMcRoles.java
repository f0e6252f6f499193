/*
 * Holds a static DefaultRole for the IntervenantMc model class for each of the BasicModeEnum modes
 * CREATION, MODIFICATION, CONSULTATION and IMPRESSION. getRole selects one by mode. The model
 * class is resolved by name once, during static initialization, and cached; sharedInstance returns
 * one shared lookup object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class IntervenantMcRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((IntervenantMcRoles.intervenantMcClass==null ? (intervenantMcClass = IntervenantMcRoles.classForName("com.telroren.logipol.model.IntervenantMc")) : IntervenantMcRoles.intervenantMcClass), BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole((IntervenantMcRoles.intervenantMcClass==null ? (intervenantMcClass = IntervenantMcRoles.classForName("com.telroren.logipol.model.IntervenantMc")) : IntervenantMcRoles.intervenantMcClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((IntervenantMcRoles.intervenantMcClass==null ? (intervenantMcClass = IntervenantMcRoles.classForName("com.telroren.logipol.model.IntervenantMc")) : IntervenantMcRoles.intervenantMcClass), BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((IntervenantMcRoles.intervenantMcClass==null ? (intervenantMcClass = IntervenantMcRoles.classForName("com.telroren.logipol.model.IntervenantMc")) : IntervenantMcRoles.intervenantMcClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static IntervenantMcRoles sharedInstance;

    public static IntervenantMcRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new IntervenantMcRoles();
        return sharedInstance;
    }

    /**
     * A null or unlisted mode falls through every check and yields null.
     */
    public IRole getRole(BasicModeEnum bme){
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        }
        if (BasicModeEnum.MODIFICATION.equals(bme)){
            return MODIFICATION;
        }
        if (BasicModeEnum.CONSULTATION.equals(bme)){
            return CONSULTATION;
        }
        if (BasicModeEnum.IMPRESSION.equals(bme)){
            return IMPRESSION;
        }
        return null;
    }
    /* Classes */
    static Class intervenantMcClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException becomes a NoClassDefFoundError with that exception as its
                // cause, so static initialization of this class fails.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, any throwable is rethrown
        // unchanged and undeclared.
        throw (T) thrown;
    }
}
