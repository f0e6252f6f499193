/*
 * Holds one role per access mode for the TaCodeEtat model class and hands it out by mode. The four
 * roles are static constants sharing one lazily loaded Class reference, and a shared instance
 * created on first request serves lookups through getRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaCodeEtatRoles implements ILogipolRoles {

    /**
     * Because this is the first initializer, it performs the only class load; the later constants
     * see the cached field and skip the lookup.
     */
    public final static IRole CREATION = new DefaultRole(TaCodeEtatRoles.taCodeEtatClass == null ? (TaCodeEtatRoles.taCodeEtatClass = loadClass("com.telroren.logipol.model.TaCodeEtat")) : TaCodeEtatRoles.taCodeEtatClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaCodeEtatRoles.taCodeEtatClass == null ? (TaCodeEtatRoles.taCodeEtatClass = loadClass("com.telroren.logipol.model.TaCodeEtat")) : TaCodeEtatRoles.taCodeEtatClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaCodeEtatRoles.taCodeEtatClass == null ? (TaCodeEtatRoles.taCodeEtatClass = loadClass("com.telroren.logipol.model.TaCodeEtat")) : TaCodeEtatRoles.taCodeEtatClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaCodeEtatRoles.taCodeEtatClass == null ? (TaCodeEtatRoles.taCodeEtatClass = loadClass("com.telroren.logipol.model.TaCodeEtat")) : TaCodeEtatRoles.taCodeEtatClass, BasicModeEnum.IMPRESSION);
    static TaCodeEtatRoles sharedInstance;
    /**
     * This field has no initializer, so its value set by the constants above survives static
     * initialization.
     */
    static Class taCodeEtatClass;

    public TaCodeEtatRoles() {
    }

    /**
     * This method builds the instance on its first call and afterwards returns that same object.
     */
    public static TaCodeEtatRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaCodeEtatRoles();
        return sharedInstance;
    }

    /**
     * This method returns null for null or for any mode other than the four listed; a matching
     * mode always yields the same shared role object.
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
     * Class.forName also initializes the named class; on failure, the resulting Error propagates
     * out of the static initializer unwrapped.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
