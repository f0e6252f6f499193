/*
 * Provides the creation, modification, consultation and printing roles for the TaCouleur model
 * class. The roles are built once when this class initializes, with the model class loaded a
 * single time and cached, and getRole maps a mode to its role.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class TaCouleurRoles implements ILogipolRoles {

    /**
     * This is the first initializer, so it loads and caches the model class; the other three roles
     * reuse the cached value.
     */
    public final static IRole CREATION = new DefaultRole(TaCouleurRoles.taCouleurClass == null ? (TaCouleurRoles.taCouleurClass = loadClass("com.telroren.logipol.model.TaCouleur")) : TaCouleurRoles.taCouleurClass, BasicModeEnum.CREATION);
    public final static IRole MODIFICATION = new DefaultRole(TaCouleurRoles.taCouleurClass == null ? (TaCouleurRoles.taCouleurClass = loadClass("com.telroren.logipol.model.TaCouleur")) : TaCouleurRoles.taCouleurClass, BasicModeEnum.MODIFICATION);
    public final static IRole CONSULTATION = new DefaultRole(TaCouleurRoles.taCouleurClass == null ? (TaCouleurRoles.taCouleurClass = loadClass("com.telroren.logipol.model.TaCouleur")) : TaCouleurRoles.taCouleurClass, BasicModeEnum.CONSULTATION);
    public final static IRole IMPRESSION = new DefaultRole(TaCouleurRoles.taCouleurClass == null ? (TaCouleurRoles.taCouleurClass = loadClass("com.telroren.logipol.model.TaCouleur")) : TaCouleurRoles.taCouleurClass, BasicModeEnum.IMPRESSION);
    static TaCouleurRoles sharedInstance;
    /**
     * This field is left without an initializer so that an initializer cannot reset the class
     * cached by the constants above.
     */
    static Class taCouleurClass;

    public TaCouleurRoles() {
    }

    /**
     * This method creates the instance only when the field is still null.
     */
    public static TaCouleurRoles sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new TaCouleurRoles();
        return sharedInstance;
    }

    /**
     * The modes are checked in a fixed order, CREATION first; a mode matching none of them,
     * including null, returns null.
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
     * A ClassNotFoundException becomes a NoClassDefFoundError carrying it as its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
