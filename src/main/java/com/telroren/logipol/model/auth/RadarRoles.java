/*
 * Gives the four roles, CREATION, MODIFICATION, CONSULTATION and IMPRESSION, for
 * com.telroren.logipol.model.Radar as DefaultRole constants made during static initialization. The
 * model class is resolved once by name and kept in a static field. Callers get the single object
 * from sharedInstance and ask getRole for a mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class RadarRoles implements ILogipolRoles {
    /**
     * Loads and caches the class in radarClass on this first use; the next constants take the
     * cached branch.
     */
    public static final IRole CREATION = new DefaultRole(RadarRoles.radarClass == null ? radarClass = loadClass("com.telroren.logipol.model.Radar") : RadarRoles.radarClass, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(RadarRoles.radarClass == null ? radarClass = loadClass("com.telroren.logipol.model.Radar") : RadarRoles.radarClass, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(RadarRoles.radarClass == null ? radarClass = loadClass("com.telroren.logipol.model.Radar") : RadarRoles.radarClass, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(RadarRoles.radarClass == null ? radarClass = loadClass("com.telroren.logipol.model.Radar") : RadarRoles.radarClass, BasicModeEnum.IMPRESSION);

    static RadarRoles sharedInstance = null;
    public static RadarRoles sharedInstance() {
        // The first call builds the object, and later calls reuse it.
        if (sharedInstance == null) {
            sharedInstance = new RadarRoles();
        }
        return sharedInstance;
    }

    static java.lang.Class radarClass;

    public IRole getRole(BasicModeEnum bme) {
        // Because the constant receives the equals call, a null bme causes no exception and
        // returns null at the end.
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
                // Wraps the missing-class exception as the cause of an error, which makes
                // initializing RadarRoles fail.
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
