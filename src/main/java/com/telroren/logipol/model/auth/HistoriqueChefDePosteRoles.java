/*
 * Pairs the HistoriqueChefDePoste model class with each of the BasicModeEnum modes CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION as static DefaultRole constants, served by getRole.
 * The class is loaded once by name while the constants initialize and is cached in a static field.
 * sharedInstance gives callers one lookup object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class HistoriqueChefDePosteRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((HistoriqueChefDePosteRoles.historiqueChefDePosteClass==null ? (historiqueChefDePosteClass = HistoriqueChefDePosteRoles.classForName("com.telroren.logipol.model.HistoriqueChefDePoste")) : HistoriqueChefDePosteRoles.historiqueChefDePosteClass), BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole((HistoriqueChefDePosteRoles.historiqueChefDePosteClass==null ? (historiqueChefDePosteClass = HistoriqueChefDePosteRoles.classForName("com.telroren.logipol.model.HistoriqueChefDePoste")) : HistoriqueChefDePosteRoles.historiqueChefDePosteClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((HistoriqueChefDePosteRoles.historiqueChefDePosteClass==null ? (historiqueChefDePosteClass = HistoriqueChefDePosteRoles.classForName("com.telroren.logipol.model.HistoriqueChefDePoste")) : HistoriqueChefDePosteRoles.historiqueChefDePosteClass), BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((HistoriqueChefDePosteRoles.historiqueChefDePosteClass==null ? (historiqueChefDePosteClass = HistoriqueChefDePosteRoles.classForName("com.telroren.logipol.model.HistoriqueChefDePoste")) : HistoriqueChefDePosteRoles.historiqueChefDePosteClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static HistoriqueChefDePosteRoles sharedInstance;

    public static HistoriqueChefDePosteRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new HistoriqueChefDePosteRoles();
        return sharedInstance;
    }

    /**
     * Checks run in a fixed order, and each compares a constant against bme, so a null argument
     * returns null rather than throwing.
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
    static Class historiqueChefDePosteClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Wraps the missing-class case as an Error with its cause attached; failing here
                // leaves this class uninitialized.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            // Any throwable, including the error built above, passes through rethrow unchanged
            // rather than being wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site, even checked throwables
        // leave here undeclared.
        throw (T) thrown;
    }
}
