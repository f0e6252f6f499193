/*
 * Maps each BasicModeEnum mode among CREATION, MODIFICATION, CONSULTATION and IMPRESSION to a
 * DefaultRole for com.telroren.logipol.model.QualiteObjet. The four roles are built once when the
 * class initializes and share a Class object found by name. They are handed out through the
 * instance from sharedInstance and its getRole method.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteObjetRoles implements ILogipolRoles {
    /**
     * Finds qualiteObjetClass still null, so it calls loadClass and caches the result; the three
     * constants below see the cached value.
     */
    public static final IRole CREATION = new DefaultRole(QualiteObjetRoles.qualiteObjetClass == null ? qualiteObjetClass = loadClass("com.telroren.logipol.model.QualiteObjet") : QualiteObjetRoles.qualiteObjetClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(QualiteObjetRoles.qualiteObjetClass == null ? qualiteObjetClass = loadClass("com.telroren.logipol.model.QualiteObjet") : QualiteObjetRoles.qualiteObjetClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(QualiteObjetRoles.qualiteObjetClass == null ? qualiteObjetClass = loadClass("com.telroren.logipol.model.QualiteObjet") : QualiteObjetRoles.qualiteObjetClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(QualiteObjetRoles.qualiteObjetClass == null ? qualiteObjetClass = loadClass("com.telroren.logipol.model.QualiteObjet") : QualiteObjetRoles.qualiteObjetClass, BasicModeEnum.IMPRESSION);

    static QualiteObjetRoles sharedInstance = null;
    public static QualiteObjetRoles sharedInstance() {
        // The first call builds the instance, and later calls return that same object.
        if (sharedInstance == null) {
            sharedInstance = new QualiteObjetRoles();
        }
        return sharedInstance;
    }

    static java.lang.Class qualiteObjetClass;

    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        }
        // Returned for a null mode or any mode besides the four matched above.
        return null;
    }

    @SuppressWarnings("all")
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, including the error made just above, without wrapping
            // it; the throw keyword tells the compiler this branch never completes.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
