/*
 * Provides the four access roles (creation, modification, consultation, printing) tied to the
 * model class DossierBruitDomestique and returns the one matching a given mode. Each role is a
 * DefaultRole built from the reflectively loaded class and a BasicModeEnum value, with the class
 * fetched once and cached in a static field shared by all four initializers.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class DossierBruitDomestiqueRoles implements ILogipolRoles {

    /**
     * The cache is null at this point, so this initializer performs the only Class.forName call;
     * if the model class is missing, initialising this class fails.
     */
    public static final IRole CREATION = new DefaultRole(DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass == null
                   ? (dossierBruitDomestiqueClass =
                classForName("com.telroren.logipol.model.DossierBruitDomestique"))
                   : DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass,
            BasicModeEnum.CREATION);

    public static final IRole MODIFICATION = new DefaultRole(DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass == null
                   ? (dossierBruitDomestiqueClass =
                classForName("com.telroren.logipol.model.DossierBruitDomestique"))
                   : DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass == null
                   ? (dossierBruitDomestiqueClass =
                classForName("com.telroren.logipol.model.DossierBruitDomestique"))
                   : DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass,
            BasicModeEnum.CONSULTATION);

    /**
     * Last to be built, it reads the class cached by CREATION.
     */
    public static final IRole IMPRESSION = new DefaultRole(DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass == null
                   ? (dossierBruitDomestiqueClass =
                classForName("com.telroren.logipol.model.DossierBruitDomestique"))
                   : DossierBruitDomestiqueRoles.dossierBruitDomestiqueClass,
            BasicModeEnum.IMPRESSION);

    static DossierBruitDomestiqueRoles sharedInstance;
    /**
     * Left without an initializer so the assignment made by CREATION is not undone later in static
     * initialisation.
     */
    static Class dossierBruitDomestiqueClass;

    /**
     * Accesseur partage pour les roles
     */
    public static DossierBruitDomestiqueRoles sharedInstance() {
        // Created on the first call only; later calls return that same object.
        if (sharedInstance == null)
            sharedInstance = new DossierBruitDomestiqueRoles();
        return sharedInstance;
    }

    /**
     * Compares the mode against each constant in turn and returns the first match.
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
            // Converts the checked lookup failure into an Error, keeping it as cause; the cast is
            // needed because initCause is declared to return Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
