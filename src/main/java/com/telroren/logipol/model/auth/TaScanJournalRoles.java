/*
 * Associates each of four access modes with a single role object for the TaScanJournal model
 * class. Static initialization loads that class once, caches it, and builds the roles. A shared
 * instance created on demand answers getRole lookups by comparing the mode against each constant
 * mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaScanJournalRoles implements ILogipolRoles {

    /**
     * This line finds the cache empty and loads the class, so the three constants after it reuse
     * the stored Class without calling loadClass.
     */
    public final static IRole CREATION = new DefaultRole(TaScanJournalRoles.taScanJournalClass == null ? (TaScanJournalRoles.taScanJournalClass = loadClass("com.telroren.logipol.model.TaScanJournal")) : TaScanJournalRoles.taScanJournalClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaScanJournalRoles.taScanJournalClass == null ? (TaScanJournalRoles.taScanJournalClass = loadClass("com.telroren.logipol.model.TaScanJournal")) : TaScanJournalRoles.taScanJournalClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaScanJournalRoles.taScanJournalClass == null ? (TaScanJournalRoles.taScanJournalClass = loadClass("com.telroren.logipol.model.TaScanJournal")) : TaScanJournalRoles.taScanJournalClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaScanJournalRoles.taScanJournalClass == null ? (TaScanJournalRoles.taScanJournalClass = loadClass("com.telroren.logipol.model.TaScanJournal")) : TaScanJournalRoles.taScanJournalClass, BasicModeEnum.IMPRESSION);
    static TaScanJournalRoles sharedInstance;
    /**
     * An explicit initializer would run after the constants above and erase the class they cached,
     * so the field has none.
     */
    static Class taScanJournalClass;

    public TaScanJournalRoles() {
    }

    /**
     * This method builds the instance when none exists yet and otherwise returns the existing one.
     */
    public static TaScanJournalRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaScanJournalRoles();
        return sharedInstance;
    }

    /**
     * The mode is passed as the argument to equals, so a null mode cannot throw; it matches
     * nothing and returns null.
     */
    public IRole getRole(BasicModeEnum mode) {
        if (BasicModeEnum.CREATION.equals(mode))
            return CREATION;
        if (BasicModeEnum.MODIFICATION.equals(mode))
            return MODIFICATION;
        if (BasicModeEnum.CONSULTATION.equals(mode))
            return CONSULTATION;
        if (BasicModeEnum.IMPRESSION.equals(mode))
            return IMPRESSION;
        else
            return null;
    }

    /**
     * Class.forName initializes the model class as it loads it; failure surfaces as a
     * NoClassDefFoundError that wraps the ClassNotFoundException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
