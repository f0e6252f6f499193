/*
 * Supplies the four mode-specific roles for the TaIdentite model class, built once at class
 * initialization from a single cached Class. getRole, reached through a lazily created shared
 * instance, returns the role for a given mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaIdentiteRoles implements ILogipolRoles {

    /**
     * Only this first constant sees a null class field and loads the class; the other three
     * constants take the value already stored.
     */
    public final static IRole CREATION = new DefaultRole(TaIdentiteRoles.taIdentiteClass == null ? (TaIdentiteRoles.taIdentiteClass = loadClass("com.telroren.logipol.model.TaIdentite")) : TaIdentiteRoles.taIdentiteClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaIdentiteRoles.taIdentiteClass == null ? (TaIdentiteRoles.taIdentiteClass = loadClass("com.telroren.logipol.model.TaIdentite")) : TaIdentiteRoles.taIdentiteClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaIdentiteRoles.taIdentiteClass == null ? (TaIdentiteRoles.taIdentiteClass = loadClass("com.telroren.logipol.model.TaIdentite")) : TaIdentiteRoles.taIdentiteClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaIdentiteRoles.taIdentiteClass == null ? (TaIdentiteRoles.taIdentiteClass = loadClass("com.telroren.logipol.model.TaIdentite")) : TaIdentiteRoles.taIdentiteClass, BasicModeEnum.IMPRESSION);
    static TaIdentiteRoles sharedInstance;
    /**
     * Without an initializer, this field keeps the value assigned by the constants declared above
     * it.
     */
    static Class taIdentiteClass;

    public TaIdentiteRoles() {
    }

    /**
     * This method creates the instance on first use and reuses it afterwards.
     */
    public static TaIdentiteRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaIdentiteRoles();
        return sharedInstance;
    }

    /**
     * This method matches the mode in the order CREATION, MODIFICATION, CONSULTATION, IMPRESSION;
     * null or any other mode returns null rather than throwing.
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
     * Because NoClassDefFoundError is an Error, it leaves the static initializer as is, with the
     * ClassNotFoundException kept as its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
