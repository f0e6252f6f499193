/*
 * Defines the four roles for the HistoriqueChefEquipage model class, one each for the
 * BasicModeEnum modes CREATION, MODIFICATION, CONSULTATION and IMPRESSION, and returns them
 * through getRole. The model class is looked up by name during static initialization and kept in
 * historiqueChefEquipageClass so the lookup happens once. sharedInstance hands out a single lazily
 * created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class HistoriqueChefEquipageRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((HistoriqueChefEquipageRoles.historiqueChefEquipageClass==null ? (historiqueChefEquipageClass = HistoriqueChefEquipageRoles.classForName("com.telroren.logipol.model.HistoriqueChefEquipage")) : HistoriqueChefEquipageRoles.historiqueChefEquipageClass), BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole((HistoriqueChefEquipageRoles.historiqueChefEquipageClass==null ? (historiqueChefEquipageClass = HistoriqueChefEquipageRoles.classForName("com.telroren.logipol.model.HistoriqueChefEquipage")) : HistoriqueChefEquipageRoles.historiqueChefEquipageClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((HistoriqueChefEquipageRoles.historiqueChefEquipageClass==null ? (historiqueChefEquipageClass = HistoriqueChefEquipageRoles.classForName("com.telroren.logipol.model.HistoriqueChefEquipage")) : HistoriqueChefEquipageRoles.historiqueChefEquipageClass), BasicModeEnum.CONSULTATION);
    /**
     * Adding an initializer to historiqueChefEquipageClass would run after these constants and
     * overwrite the cached value.
     */
    public static final IRole IMPRESSION = new DefaultRole((HistoriqueChefEquipageRoles.historiqueChefEquipageClass==null ? (historiqueChefEquipageClass = HistoriqueChefEquipageRoles.classForName("com.telroren.logipol.model.HistoriqueChefEquipage")) : HistoriqueChefEquipageRoles.historiqueChefEquipageClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static HistoriqueChefEquipageRoles sharedInstance;

    /**
     * The same object is returned from the second call onwards.
     */
    public static HistoriqueChefEquipageRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new HistoriqueChefEquipageRoles();
        return sharedInstance;
    }

    /**
     * A null or unlisted mode returns null; equals is called on the constant, never on bme.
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
    static Class historiqueChefEquipageClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class is reported as a NoClassDefFoundError caused by the original
                // exception, failing this class's initialization.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type exists only so callers can write throw; the method
        // never returns normally.
        throw (T) thrown;
    }
}
