/*
 * Ties each of four access modes to one role object for the TaHistoriqueAffections model class.
 * Static initialization loads that model class once, caches it in a static field, and builds all
 * four roles from it. A shared instance is created on first request, and getRole translates a mode
 * into the matching constant by testing the modes one after another.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaHistoriqueAffectionsRoles implements ILogipolRoles {

    /**
     * The field is null only here, so this line performs the single class load; the following
     * constants read the cached Class directly.
     */
    public final static IRole CREATION = new DefaultRole(TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass == null ? (TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass = loadClass("com.telroren.logipol.model.TaHistoriqueAffections")) : TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass == null ? (TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass = loadClass("com.telroren.logipol.model.TaHistoriqueAffections")) : TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass == null ? (TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass = loadClass("com.telroren.logipol.model.TaHistoriqueAffections")) : TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass == null ? (TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass = loadClass("com.telroren.logipol.model.TaHistoriqueAffections")) : TaHistoriqueAffectionsRoles.taHistoriqueAffectionsClass, BasicModeEnum.IMPRESSION);
    static TaHistoriqueAffectionsRoles sharedInstance;
    /**
     * An initializer here would run after the four constants and reset the cached class to null,
     * so the field has none.
     */
    static Class taHistoriqueAffectionsClass;

    public TaHistoriqueAffectionsRoles() {
    }

    /**
     * This method returns the same object on every call after the first.
     */
    public static TaHistoriqueAffectionsRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaHistoriqueAffectionsRoles();
        return sharedInstance;
    }

    /**
     * This method calls equals on the constant, so a null mode is safe to pass and simply yields
     * null; CONSULTATION, for instance, returns the CONSULTATION role.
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
     * Loading through Class.forName also initializes the model class; if it is absent, a
     * NoClassDefFoundError wrapping the cause stops initialization of this class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
