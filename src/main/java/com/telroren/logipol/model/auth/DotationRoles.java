/*
 * Defines the roles governing creation, modification, consultation and printing of Dotation
 * objects, each a DefaultRole combining the model class with a mode, and returns the role for a
 * requested mode. The model class is resolved by name once, during static initialisation, and
 * cached so the four constants share the same class object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Gestion des droits pour les dotations
 */
public class DotationRoles implements ILogipolRoles {

    /**
     * First constant built: the cache is empty, so the class is loaded and kept; the qualified
     * read avoids an illegal forward reference.
     */
    public static final IRole CREATION = new DefaultRole(DotationRoles.dotationClass == null
                    ? (dotationClass =
                    classForName("com.telroren.logipol.model.Dotation"))
                    : DotationRoles.dotationClass,
            BasicModeEnum.CREATION);

    /**
     * Finds the cache already set and skips the lookup.
     */
    public static final IRole MODIFICATION = new DefaultRole(DotationRoles.dotationClass == null
                    ? (dotationClass =
                    classForName("com.telroren.logipol.model.Dotation"))
                    : DotationRoles.dotationClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(DotationRoles.dotationClass == null
                    ? (dotationClass =
                    classForName("com.telroren.logipol.model.Dotation"))
                    : DotationRoles.dotationClass,
            BasicModeEnum.CONSULTATION);

    public static final IRole IMPRESSION = new DefaultRole(DotationRoles.dotationClass == null
                    ? (dotationClass =
                    classForName("com.telroren.logipol.model.Dotation"))
                    : DotationRoles.dotationClass,
            BasicModeEnum.IMPRESSION);

    /**
     * Stays null until sharedInstance is first called.
     */
    static DotationRoles sharedInstance;
    /**
     * Has no initializer, which keeps the value assigned by CREATION in place.
     */
    static Class dotationClass;

    /**
     * Accesseur partage pour les roles
     */
    public static DotationRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new DotationRoles();
        return sharedInstance;
    }

    /**
     * Checks the four modes in declaration order; a mode matching none of them yields null.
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
            // Wraps the checked exception in an Error, cause attached, so a missing class makes
            // initialising this class fail.
            throw (
                    NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
