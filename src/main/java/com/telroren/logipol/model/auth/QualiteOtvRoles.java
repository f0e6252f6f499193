/*
 * Holds the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles for
 * com.telroren.logipol.model.QualiteOtv, each a DefaultRole pairing that class with one
 * BasicModeEnum mode. The class is resolved by name once while the constants initialize. getRole
 * on the sharedInstance object picks the matching constant.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteOtvRoles implements ILogipolRoles {
    /**
     * The conditional assignment caches the loaded class so the later constants skip a second
     * lookup.
     */
    public static final IRole CREATION = new DefaultRole(QualiteOtvRoles.qualiteOtvClass == null ? qualiteOtvClass = loadClass("com.telroren.logipol.model.QualiteOtv") : QualiteOtvRoles.qualiteOtvClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(QualiteOtvRoles.qualiteOtvClass == null ? qualiteOtvClass = loadClass("com.telroren.logipol.model.QualiteOtv") : QualiteOtvRoles.qualiteOtvClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(QualiteOtvRoles.qualiteOtvClass == null ? qualiteOtvClass = loadClass("com.telroren.logipol.model.QualiteOtv") : QualiteOtvRoles.qualiteOtvClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(QualiteOtvRoles.qualiteOtvClass == null ? qualiteOtvClass = loadClass("com.telroren.logipol.model.QualiteOtv") : QualiteOtvRoles.qualiteOtvClass, BasicModeEnum.IMPRESSION);

    static QualiteOtvRoles sharedInstance = null;
    public static QualiteOtvRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new QualiteOtvRoles();
        }
        return sharedInstance;
    }

    /**
     * Without an initializer, this field keeps what the constants above stored, even though it is
     * declared after them.
     */
    static java.lang.Class qualiteOtvClass;

    public IRole getRole(BasicModeEnum bme) {
        // Each test calls equals on a fixed constant, so bme may be null without raising an
        // exception.
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        }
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
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as unchecked where the method is called and is erased here, so the caught
        // throwable leaves as it is, checked or not.
        throw (T) thrown;
    }
}
