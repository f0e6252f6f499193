/*
 * Creates four DefaultRole constants for com.telroren.logipol.model.QualiteTa, one per
 * BasicModeEnum mode: CREATION, MODIFICATION, CONSULTATION and IMPRESSION. The class reference is
 * loaded by name on first need during static initialization and then shared. sharedInstance gives
 * the single object whose getRole returns these constants.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteTaRoles implements ILogipolRoles {
    public static final IRole CREATION = new DefaultRole(QualiteTaRoles.qualiteTaClass == null ? qualiteTaClass = loadClass("com.telroren.logipol.model.QualiteTa") : QualiteTaRoles.qualiteTaClass, BasicModeEnum.CREATION);
    /**
     * By now qualiteTaClass was set while building CREATION, so this takes the cached branch.
     */
    public static final IRole MODIFICATION = new DefaultRole(QualiteTaRoles.qualiteTaClass == null ? qualiteTaClass = loadClass("com.telroren.logipol.model.QualiteTa") : QualiteTaRoles.qualiteTaClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(QualiteTaRoles.qualiteTaClass == null ? qualiteTaClass = loadClass("com.telroren.logipol.model.QualiteTa") : QualiteTaRoles.qualiteTaClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(QualiteTaRoles.qualiteTaClass == null ? qualiteTaClass = loadClass("com.telroren.logipol.model.QualiteTa") : QualiteTaRoles.qualiteTaClass, BasicModeEnum.IMPRESSION);

    static QualiteTaRoles sharedInstance = null;
    public static QualiteTaRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new QualiteTaRoles();
        }
        return sharedInstance;
    }

    /**
     * Declared after the constants; an explicit null initializer here would run later and erase
     * the cached class.
     */
    static java.lang.Class qualiteTaClass;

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
        // No match, including a null bme, yields null rather than an exception.
        return null;
    }

    @SuppressWarnings("all")
    static Class loadClass(String className) {
        try {
            try {
                // Class.forName resolves the name with the caller's class loader and initializes
                // the model class.
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as NoClassDefFoundError with the lookup failure
                // attached as its cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
