/*
 * Defines the creation, modification, consultation and printing roles for the model class
 * DoleanceServiceTransmission, each a DefaultRole pairing that class with a BasicModeEnum value,
 * and maps a mode back to its role. The class is loaded once while the constants are built and
 * cached for the later ones, and sharedInstance hands out one lazily built instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Gestion des droits pour les transmission de service pour les doléances
 */
public class DoleanceServiceTransmissionRoles implements ILogipolRoles {

    /**
     * Built first in textual order, so the cache is still null and the class is loaded and stored
     * here; reading the field through the class name is what allows using it before its
     * declaration.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass == null
                    ? (doleanceServiceTransmissionClass =
                    classForName("com.telroren.logipol.model.DoleanceServiceTransmission"))
                    : DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass,
            BasicModeEnum.CREATION);

    /**
     * Finds the class already cached by CREATION, so no second lookup happens.
     */
    public static final IRole MODIFICATION = new DefaultRole(DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass == null
                    ? (doleanceServiceTransmissionClass =
                    classForName("com.telroren.logipol.model.DoleanceServiceTransmission"))
                    : DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass == null
                    ? (doleanceServiceTransmissionClass =
                    classForName("com.telroren.logipol.model.DoleanceServiceTransmission"))
                    : DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass,
            BasicModeEnum.CONSULTATION);

    public static final IRole IMPRESSION = new DefaultRole(DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass == null
                    ? (doleanceServiceTransmissionClass =
                    classForName("com.telroren.logipol.model.DoleanceServiceTransmission"))
                    : DoleanceServiceTransmissionRoles.doleanceServiceTransmissionClass,
            BasicModeEnum.IMPRESSION);

    static DoleanceServiceTransmissionRoles sharedInstance;
    /**
     * Declared without an initializer, so the value stored while building the constants above
     * survives; giving it one would overwrite it once they are built.
     */
    static Class doleanceServiceTransmissionClass;

    /**
     * Accesseur partage pour les roles
     */
    public static DoleanceServiceTransmissionRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DoleanceServiceTransmissionRoles();
        return sharedInstance;
    }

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
            // Any mode other than these four gets no role.
            return null;
        }
    }

    static Class classForName(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException cnfe) {
            // Throwing an Error instead of the checked exception lets the failure leave a static
            // initializer as is; initCause keeps the original and returns Throwable, hence the
            // cast.
            throw (
                    NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
