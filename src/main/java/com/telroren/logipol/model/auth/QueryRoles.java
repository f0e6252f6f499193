/*
 * Supplies four DefaultRole constants tying com.telroren.logipol.model.Query to the CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION modes. The model class is loaded by name once while
 * this class initializes. Code reaches the roles through the shared instance's getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QueryRoles implements ILogipolRoles {
    /**
     * The first initializer runs with queryClass null, so it loads and stores the class; the
     * following three read the stored value.
     */
    public static final IRole CREATION = new DefaultRole(QueryRoles.queryClass == null ? queryClass = loadClass("com.telroren.logipol.model.Query") : QueryRoles.queryClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(QueryRoles.queryClass == null ? queryClass = loadClass("com.telroren.logipol.model.Query") : QueryRoles.queryClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(QueryRoles.queryClass == null ? queryClass = loadClass("com.telroren.logipol.model.Query") : QueryRoles.queryClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(QueryRoles.queryClass == null ? queryClass = loadClass("com.telroren.logipol.model.Query") : QueryRoles.queryClass, BasicModeEnum.IMPRESSION);

    static QueryRoles sharedInstance = null;
    public static QueryRoles sharedInstance() {
        // Only the first call creates the instance; afterwards the same object is returned.
        if (sharedInstance == null) {
            sharedInstance = new QueryRoles();
        }
        return sharedInstance;
    }

    static java.lang.Class queryClass;

    public IRole getRole(BasicModeEnum bme) {
        // Comparing from the constant side keeps a null bme from throwing; it just reaches the
        // final null.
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
                // Failing to find the class gives an error instead of a checked exception, so no
                // throws clause is needed and this class's initialization fails.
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
