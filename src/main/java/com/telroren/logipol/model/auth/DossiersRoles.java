/*
 * Holds the creation, modification, consultation and printing roles for the model class Dossiers
 * and maps a BasicModeEnum value to the matching one. The four constants share one reflectively
 * loaded class object, looked up by the first and reused by the rest, and sharedInstance builds a
 * single instance on demand.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Gestion des dossiers
 */
public class DossiersRoles implements ILogipolRoles {
    /**
     * The field is read through the class name because it is declared further down; here it is
     * still null, so the lookup runs and its result is stored.
     */
    public static final IRole CREATION = new DefaultRole(DossiersRoles.dossiersClass
                    == null ? (dossiersClass =
                    classForName("com.telroren.logipol.model.Dossiers")) : DossiersRoles.dossiersClass,
            BasicModeEnum.CREATION);

    public static final IRole MODIFICATION = new DefaultRole(DossiersRoles.dossiersClass
                    == null ? (dossiersClass =
                    classForName("com.telroren.logipol.model.Dossiers")) : DossiersRoles.dossiersClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(DossiersRoles.dossiersClass
                    == null ? (dossiersClass =
                    classForName("com.telroren.logipol.model.Dossiers")) : DossiersRoles.dossiersClass,
            BasicModeEnum.CONSULTATION);

    public static final IRole IMPRESSION = new DefaultRole(DossiersRoles.dossiersClass
                    == null ? (dossiersClass =
                    classForName("com.telroren.logipol.model.Dossiers")) : DossiersRoles.dossiersClass,
            BasicModeEnum.IMPRESSION);

    static DossiersRoles sharedInstance;
    /**
     * No initializer, so it keeps the class assigned while CREATION was built.
     */
    static Class dossiersClass;

    /**
     * Accesseur partage pour les roles
     */
    public static DossiersRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DossiersRoles();
        return sharedInstance;
    }

    /**
     * Unmatched modes return null instead of throwing.
     */
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        } else {
            return null;
        }
    }

    static Class classForName(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException cnfe) {
            // Being an Error, this passes out of the static initializer unwrapped, with the
            // original exception kept as its cause.
            throw (
                    NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
