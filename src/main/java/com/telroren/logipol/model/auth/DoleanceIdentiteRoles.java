/*
 * Holds four fixed IRole values, one for each BasicModeEnum mode, all built on the
 * com.telroren.logipol.model.DoleanceIdentite class during class initialization. Lookup goes
 * through the instance from sharedInstance and its getRole, which maps a mode to the matching
 * constant. If the entity class cannot be found, initialization stops with an Error.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleanceIdentiteRoles implements ILogipolRoles {

    /**
     * Static initializers run top to bottom. CREATION sees the cache empty, loads
     * com.telroren.logipol.model.DoleanceIdentite and stores it. MODIFICATION, CONSULTATION and
     * IMPRESSION then reuse that same Class object.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceIdentiteRoles.doleanceIdentiteClass!=null?DoleanceIdentiteRoles.doleanceIdentiteClass:(DoleanceIdentiteRoles.doleanceIdentiteClass = loadClass("com.telroren.logipol.model.DoleanceIdentite")),BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(DoleanceIdentiteRoles.doleanceIdentiteClass!=null?DoleanceIdentiteRoles.doleanceIdentiteClass:(DoleanceIdentiteRoles.doleanceIdentiteClass = loadClass("com.telroren.logipol.model.DoleanceIdentite")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleanceIdentiteRoles.doleanceIdentiteClass!=null?DoleanceIdentiteRoles.doleanceIdentiteClass:(DoleanceIdentiteRoles.doleanceIdentiteClass = loadClass("com.telroren.logipol.model.DoleanceIdentite")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleanceIdentiteRoles.doleanceIdentiteClass!=null?DoleanceIdentiteRoles.doleanceIdentiteClass:(DoleanceIdentiteRoles.doleanceIdentiteClass = loadClass("com.telroren.logipol.model.DoleanceIdentite")),BasicModeEnum.IMPRESSION);

    static DoleanceIdentiteRoles sharedInstance;
    /**
     * Creates the instance on the first call and returns that same object afterwards; it has no
     * instance fields, so any instance answers getRole the same way.
     */
    public static DoleanceIdentiteRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleanceIdentiteRoles();
        }

        return sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum basicModeEnum)
    {
        // Each test calls equals on the constant rather than on the argument, so a null mode falls
        // through all four tests and yields null instead of throwing.
        if(BasicModeEnum.CREATION.equals(basicModeEnum))
            return CREATION;
        if(BasicModeEnum.MODIFICATION.equals(basicModeEnum))
            return MODIFICATION;
        if(BasicModeEnum.CONSULTATION.equals(basicModeEnum))
            return CONSULTATION;
        if(BasicModeEnum.IMPRESSION.equals(basicModeEnum))
            return IMPRESSION;
        else
            return null;
    }
    /**
     * Assigned only inside the constant initializers above, by whichever of them runs first.
     */
    static Class doleanceIdentiteClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
