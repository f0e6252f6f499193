/*
 * Maps each of four access modes to a fixed role built for the TaCarnet model class. The roles are
 * created once during static initialization, and getRole picks one by comparing the given mode
 * against each mode in turn.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaCarnetRoles implements ILogipolRoles {

    /**
     * The first constant finds the class field still null, so it loads the class and caches it;
     * the next three constants reuse that same Class object.
     */
    public final static IRole CREATION = new DefaultRole(TaCarnetRoles.taCarnetClass == null ? (TaCarnetRoles.taCarnetClass = loadClass("com.telroren.logipol.model.TaCarnet")) : TaCarnetRoles.taCarnetClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaCarnetRoles.taCarnetClass == null ? (TaCarnetRoles.taCarnetClass = loadClass("com.telroren.logipol.model.TaCarnet")) : TaCarnetRoles.taCarnetClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaCarnetRoles.taCarnetClass == null ? (TaCarnetRoles.taCarnetClass = loadClass("com.telroren.logipol.model.TaCarnet")) : TaCarnetRoles.taCarnetClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaCarnetRoles.taCarnetClass == null ? (TaCarnetRoles.taCarnetClass = loadClass("com.telroren.logipol.model.TaCarnet")) : TaCarnetRoles.taCarnetClass, BasicModeEnum.IMPRESSION);
    static TaCarnetRoles sharedInstance;
    /**
     * This field must stay without an initializer, because an explicit "= null" would run after
     * the constants above and clear the cached class.
     */
    static Class taCarnetClass;

    public TaCarnetRoles() {
    }

    public static TaCarnetRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaCarnetRoles();
        return sharedInstance;
    }

    /**
     * Each equals call is made on the constant, so a null mode falls through to null instead of
     * throwing; for example, IMPRESSION yields the IMPRESSION role.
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
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
