/*
 * Maps the BasicModeEnum modes CREATION, MODIFICATION, CONSULTATION and IMPRESSION to fixed
 * DefaultRole instances for the JourSpecial model class, looked up through getRole. The model
 * class is loaded by name once while the constants initialize. sharedInstance hands out a single
 * lazily created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class JourSpecialRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((JourSpecialRoles.jourSpecialClass==null ? (jourSpecialClass = JourSpecialRoles.classForName("com.telroren.logipol.model.JourSpecial")) : JourSpecialRoles.jourSpecialClass), BasicModeEnum.CREATION);
    /**
     * jourSpecialClass has no initializer, so the value stored by CREATION persists and this
     * lookup reuses it.
     */
    public static final IRole MODIFICATION = new DefaultRole((JourSpecialRoles.jourSpecialClass==null ? (jourSpecialClass = JourSpecialRoles.classForName("com.telroren.logipol.model.JourSpecial")) : JourSpecialRoles.jourSpecialClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((JourSpecialRoles.jourSpecialClass==null ? (jourSpecialClass = JourSpecialRoles.classForName("com.telroren.logipol.model.JourSpecial")) : JourSpecialRoles.jourSpecialClass), BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((JourSpecialRoles.jourSpecialClass==null ? (jourSpecialClass = JourSpecialRoles.classForName("com.telroren.logipol.model.JourSpecial")) : JourSpecialRoles.jourSpecialClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static JourSpecialRoles sharedInstance;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static JourSpecialRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new JourSpecialRoles();
        return sharedInstance;
    }

    /**
     * The constants are on the left of equals, so a null mode gives null, as does any other
     * unlisted mode.
     */
    public IRole getRole(BasicModeEnum bme){
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        }
        if (BasicModeEnum.MODIFICATION.equals(bme)){
            return MODIFICATION;
        }
        if (BasicModeEnum.CONSULTATION.equals(bme)){
            return CONSULTATION;
        }
        if (BasicModeEnum.IMPRESSION.equals(bme)){
            return IMPRESSION;
        }
        return null;
    }
    /* Classes */
    static Class jourSpecialClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class is rethrown as an Error carrying the cause, which aborts this
                // class's initialization.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased and T becomes RuntimeException at the call site, so the throwable
        // leaves unwrapped.
        throw (T) thrown;
    }
}
