/*
 * Builds one DefaultRole for each of the CREATION, MODIFICATION, CONSULTATION and IMPRESSION
 * modes. All four are tied to the model class com.telroren.logipol.model.QualiteMc, which is
 * loaded by name during static initialization. Callers take the single instance from
 * sharedInstance and turn a mode into its role with getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteMcRoles implements ILogipolRoles {
    /**
     * Static initializers run top to bottom, so this first constant loads the class and stores it
     * in qualiteMcClass, and the next three reuse it.
     */
    public static final IRole CREATION = new DefaultRole(QualiteMcRoles.qualiteMcClass == null ? qualiteMcClass = loadClass("com.telroren.logipol.model.QualiteMc") : QualiteMcRoles.qualiteMcClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(QualiteMcRoles.qualiteMcClass == null ? qualiteMcClass = loadClass("com.telroren.logipol.model.QualiteMc") : QualiteMcRoles.qualiteMcClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(QualiteMcRoles.qualiteMcClass == null ? qualiteMcClass = loadClass("com.telroren.logipol.model.QualiteMc") : QualiteMcRoles.qualiteMcClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(QualiteMcRoles.qualiteMcClass == null ? qualiteMcClass = loadClass("com.telroren.logipol.model.QualiteMc") : QualiteMcRoles.qualiteMcClass, BasicModeEnum.IMPRESSION);

    static QualiteMcRoles sharedInstance = null;
    public static QualiteMcRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new QualiteMcRoles();
        }
        return sharedInstance;
    }

    /**
     * Having no initializer keeps the value stored by the constants above; writing "= null" here
     * would wipe it after they ran.
     */
    static java.lang.Class qualiteMcClass;

    public IRole getRole(BasicModeEnum bme) {
        // Calling equals on the constant lets a null mode fall through to the null result instead
        // of throwing.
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
                // The checked exception becomes an error with the original as its cause, so a
                // missing model class stops this roles class from initializing.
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
