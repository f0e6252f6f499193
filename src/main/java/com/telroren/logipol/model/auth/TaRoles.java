/*
 * Gives the four mode roles for the Ta model class, building them once during static
 * initialization around one cached Class reference and returning them by mode from getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaRoles implements ILogipolRoles {

    /**
     * This first initializer loads the Ta class and caches it, and the remaining constants reuse
     * it.
     */
    public final static IRole CREATION = new DefaultRole(TaRoles.taClass == null ? (TaRoles.taClass = loadClass("com.telroren.logipol.model.Ta")) : TaRoles.taClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaRoles.taClass == null ? (TaRoles.taClass = loadClass("com.telroren.logipol.model.Ta")) : TaRoles.taClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaRoles.taClass == null ? (TaRoles.taClass = loadClass("com.telroren.logipol.model.Ta")) : TaRoles.taClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaRoles.taClass == null ? (TaRoles.taClass = loadClass("com.telroren.logipol.model.Ta")) : TaRoles.taClass, BasicModeEnum.IMPRESSION);
    static TaRoles sharedInstance;
    /**
     * This field must keep no initializer, or it would be reset after the constants set it.
     */
    static Class taClass;

    public TaRoles() {
    }

    /**
     * This method creates the shared instance lazily on its first call.
     */
    public static TaRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaRoles();
        return sharedInstance;
    }

    /**
     * This method returns the constant for a matching mode, for example MODIFICATION for
     * MODIFICATION; null or an unlisted mode yields null.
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
     * A missing class is reported as NoClassDefFoundError with the original exception as its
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
