/*
 * Gives the BasicModeEnum modes CREATION, MODIFICATION, CONSULTATION and IMPRESSION each a fixed
 * DefaultRole bound to the HistoriqueAgent model class. Callers look the roles up through getRole
 * on the lazily built sharedInstance. The model class is loaded by name once, while these roles
 * are initialized.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class HistoriqueAgentRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((HistoriqueAgentRoles.historiqueAgentClass==null ? (historiqueAgentClass = HistoriqueAgentRoles.classForName("com.telroren.logipol.model.HistoriqueAgent")) : HistoriqueAgentRoles.historiqueAgentClass), BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole((HistoriqueAgentRoles.historiqueAgentClass==null ? (historiqueAgentClass = HistoriqueAgentRoles.classForName("com.telroren.logipol.model.HistoriqueAgent")) : HistoriqueAgentRoles.historiqueAgentClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((HistoriqueAgentRoles.historiqueAgentClass==null ? (historiqueAgentClass = HistoriqueAgentRoles.classForName("com.telroren.logipol.model.HistoriqueAgent")) : HistoriqueAgentRoles.historiqueAgentClass), BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((HistoriqueAgentRoles.historiqueAgentClass==null ? (historiqueAgentClass = HistoriqueAgentRoles.classForName("com.telroren.logipol.model.HistoriqueAgent")) : HistoriqueAgentRoles.historiqueAgentClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static HistoriqueAgentRoles sharedInstance;

    public static HistoriqueAgentRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new HistoriqueAgentRoles();
        return sharedInstance;
    }

    /**
     * The constants sit to the left of equals, so a null mode, or any mode not listed, yields null
     * instead of throwing.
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
    static Class historiqueAgentClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class becomes a NoClassDefFoundError with the lookup failure as its
                // cause, which aborts this class's static initialization.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so any throwable escapes undeclared.
        // The return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
