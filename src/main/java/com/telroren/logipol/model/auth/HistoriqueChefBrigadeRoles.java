/*
 * Builds four DefaultRole constants, one for each of the BasicModeEnum values CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION, all tied to the HistoriqueChefBrigade model class.
 * getRole picks one of them by mode, and sharedInstance supplies a single reusable lookup object.
 * The model class is resolved by name during static initialization.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class HistoriqueChefBrigadeRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass==null ? (historiqueChefBrigadeClass = HistoriqueChefBrigadeRoles.classForName("com.telroren.logipol.model.HistoriqueChefBrigade")) : HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass), BasicModeEnum.CREATION);
    /**
     * historiqueChefBrigadeClass has no initializer, so the value stored while building CREATION
     * survives, and this role and the later ones reuse it without a second lookup.
     */
    public static final IRole MODIFICATION = new DefaultRole((HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass==null ? (historiqueChefBrigadeClass = HistoriqueChefBrigadeRoles.classForName("com.telroren.logipol.model.HistoriqueChefBrigade")) : HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass==null ? (historiqueChefBrigadeClass = HistoriqueChefBrigadeRoles.classForName("com.telroren.logipol.model.HistoriqueChefBrigade")) : HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass), BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass==null ? (historiqueChefBrigadeClass = HistoriqueChefBrigadeRoles.classForName("com.telroren.logipol.model.HistoriqueChefBrigade")) : HistoriqueChefBrigadeRoles.historiqueChefBrigadeClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static HistoriqueChefBrigadeRoles sharedInstance;

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static HistoriqueChefBrigadeRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new HistoriqueChefBrigadeRoles();
        return sharedInstance;
    }

    /**
     * A null mode matches none of the four checks and returns null, as does any mode not listed.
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
    static Class historiqueChefBrigadeClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Turns the checked ClassNotFoundException into an Error that keeps the original
                // as its cause, so it can leave a static initializer.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased and never fails, so the throwable leaves as-is and no
        // throws clause is needed where T becomes RuntimeException.
        throw (T) thrown;
    }
}
