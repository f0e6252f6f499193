/*
 * Exposes one DefaultRole per BasicModeEnum mode (CREATION, MODIFICATION, CONSULTATION,
 * IMPRESSION) for com.telroren.logipol.model.Race. All four share a Class object that the first
 * constant loads by name. getRole on the object from sharedInstance returns the matching one.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RaceRoles implements ILogipolRoles {
    public static final IRole CREATION = new DefaultRole(RaceRoles.raceClass == null ? raceClass = loadClass("com.telroren.logipol.model.Race") : RaceRoles.raceClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(RaceRoles.raceClass == null ? raceClass = loadClass("com.telroren.logipol.model.Race") : RaceRoles.raceClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(RaceRoles.raceClass == null ? raceClass = loadClass("com.telroren.logipol.model.Race") : RaceRoles.raceClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(RaceRoles.raceClass == null ? raceClass = loadClass("com.telroren.logipol.model.Race") : RaceRoles.raceClass, BasicModeEnum.IMPRESSION);

    static RaceRoles sharedInstance = null;
    public static RaceRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new RaceRoles();
        }
        return sharedInstance;
    }

    /**
     * Must stay free of an initializer: because it follows the constants, "= null" would reset the
     * class they cached.
     */
    static java.lang.Class raceClass;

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
        // Any other value, null included, ends here with no role.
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
            // Rethrows the caught throwable unwrapped; writing throw before the call lets the
            // compiler see that the method cannot fall off its end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast does nothing at run time, so the throwable keeps its real type even
        // when it is checked.
        throw (T) thrown;
    }
}
