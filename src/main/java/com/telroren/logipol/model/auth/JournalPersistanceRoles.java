/*
 * Supplies one DefaultRole per BasicModeEnum mode, CREATION, MODIFICATION, CONSULTATION and
 * IMPRESSION, for the JournalPersistance model class, chosen by mode in getRole. The model class
 * is loaded by name during static initialization and cached in journalPersistanceClass so the load
 * happens once. sharedInstance returns a single shared instance, built on the first call.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class JournalPersistanceRoles implements ILogipolRoles {
    /* Roles de l'objet */
    public static final IRole CREATION = new DefaultRole((JournalPersistanceRoles.journalPersistanceClass==null ? (journalPersistanceClass = JournalPersistanceRoles.classForName("com.telroren.logipol.model.JournalPersistance")) : JournalPersistanceRoles.journalPersistanceClass), BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole((JournalPersistanceRoles.journalPersistanceClass==null ? (journalPersistanceClass = JournalPersistanceRoles.classForName("com.telroren.logipol.model.JournalPersistance")) : JournalPersistanceRoles.journalPersistanceClass), BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((JournalPersistanceRoles.journalPersistanceClass==null ? (journalPersistanceClass = JournalPersistanceRoles.classForName("com.telroren.logipol.model.JournalPersistance")) : JournalPersistanceRoles.journalPersistanceClass), BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((JournalPersistanceRoles.journalPersistanceClass==null ? (journalPersistanceClass = JournalPersistanceRoles.classForName("com.telroren.logipol.model.JournalPersistance")) : JournalPersistanceRoles.journalPersistanceClass), BasicModeEnum.IMPRESSION);

    /* Instance */
    static JournalPersistanceRoles sharedInstance;

    public static JournalPersistanceRoles sharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new JournalPersistanceRoles();
        return sharedInstance;
    }

    /**
     * Each check compares a constant against bme, so a null argument returns null instead of
     * throwing; unlisted modes also return null.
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
    static Class journalPersistanceClass;

    /* Utility */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Converts the checked ClassNotFoundException into an Error that keeps it as the
                // cause, failing this class's initialization.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {
            // The outer catch passes that error, or any other throwable from the lookup, through
            // rethrow untouched.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // method never returns normally.
        throw (T) thrown;
    }
}
