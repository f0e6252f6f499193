/*
 * Builds the four roles (creation, modification, consultation, printing) that govern access to
 * EtatCarnet, each a DefaultRole made from the model class and a mode, and maps a mode to its
 * role. The class is loaded by name once, during the first constant's initialisation, then cached
 * for the other constants; sharedInstance returns one lazily made instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class EtatCarnetRoles implements ILogipolRoles {

    /**
     * The cache is still null here, so the class is loaded and saved; the class-qualified read is
     * allowed ahead of the field's declaration.
     */
    public static final IRole CREATION = new DefaultRole(EtatCarnetRoles.etatCarnetClass == null
                    ? (etatCarnetClass =
                    classForName("com.telroren.logipol.model.EtatCarnet"))
                    : EtatCarnetRoles.etatCarnetClass,
            BasicModeEnum.CREATION);

    public static final IRole MODIFICATION = new DefaultRole(EtatCarnetRoles.etatCarnetClass == null
                    ? (etatCarnetClass =
                    classForName("com.telroren.logipol.model.EtatCarnet"))
                    : EtatCarnetRoles.etatCarnetClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(EtatCarnetRoles.etatCarnetClass == null
                    ? (etatCarnetClass =
                    classForName("com.telroren.logipol.model.EtatCarnet"))
                    : EtatCarnetRoles.etatCarnetClass,
            BasicModeEnum.CONSULTATION);

    public static final IRole IMPRESSION = new DefaultRole(EtatCarnetRoles.etatCarnetClass == null
                    ? (etatCarnetClass =
                    classForName("com.telroren.logipol.model.EtatCarnet"))
                    : EtatCarnetRoles.etatCarnetClass,
            BasicModeEnum.IMPRESSION);

    static EtatCarnetRoles sharedInstance;
    /**
     * No initializer, so the class stored while building CREATION is not reset afterwards.
     */
    static Class etatCarnetClass;

    /**
     * Accesseur partage pour les roles
     */
    public static EtatCarnetRoles sharedInstance() {
        // Only the first call creates the instance; later calls get the same one.
        if (sharedInstance == null)
            sharedInstance = new EtatCarnetRoles();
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
            return null;
        }
    }

    /**
     * Resolves a class name, turning a lookup failure into an Error so it can be raised from the
     * static initializers above.
     */
    static Class classForName(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException cnfe) {
            // initCause keeps the ClassNotFoundException as cause and returns Throwable, so the
            // cast restores the Error type.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
