/*
 * Declares the creation, modification, consultation and printing roles for Etablissement, each
 * combining the model class with a BasicModeEnum value, and lets callers fetch a role by mode
 * through the shared instance. The class object is loaded once while the constants are
 * initialised, in the order they appear, and cached in a static field so the later constants reuse
 * it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Gestion des droits pour les etablissements
 */
public class EtablissementRoles implements ILogipolRoles {

    /**
     * Initialised first: the cache is null, so the class is loaded and stored; the qualified name
     * makes the read legal before the field's declaration.
     */
    public static final IRole CREATION = new DefaultRole(EtablissementRoles.etablissementClass == null
                    ? (etablissementClass =
                    classForName("com.telroren.logipol.model.Etablissement"))
                    : EtablissementRoles.etablissementClass,
            BasicModeEnum.CREATION);

    /**
     * Reads the class cached by CREATION rather than loading it again.
     */
    public static final IRole MODIFICATION = new DefaultRole(EtablissementRoles.etablissementClass == null
                    ? (etablissementClass =
                    classForName("com.telroren.logipol.model.Etablissement"))
                    : EtablissementRoles.etablissementClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(EtablissementRoles.etablissementClass == null
                    ? (etablissementClass =
                    classForName("com.telroren.logipol.model.Etablissement"))
                    : EtablissementRoles.etablissementClass,
            BasicModeEnum.CONSULTATION);

    public static final IRole IMPRESSION = new DefaultRole(EtablissementRoles.etablissementClass == null
                    ? (etablissementClass =
                    classForName("com.telroren.logipol.model.Etablissement"))
                    : EtablissementRoles.etablissementClass,
            BasicModeEnum.IMPRESSION);

    static EtablissementRoles sharedInstance;
    /**
     * Not initialised explicitly, so the class stored by CREATION is kept once static
     * initialisation reaches this declaration.
     */
    static Class etablissementClass;

    /**
     * Accesseur partage pour les roles
     */
    public static EtablissementRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new EtablissementRoles();
        return sharedInstance;
    }

    /**
     * Tests the mode against each constant in order and returns the matching role.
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
            // Modes other than these four give no role.
            return null;
        }
    }

    static Class classForName(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException cnfe) {
            // If the class is missing, the wrapped Error escapes the static initializer and
            // initialising this class fails, the original exception being kept as cause.
            throw (
                    NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
