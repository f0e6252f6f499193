/*
 * Maps the four BasicModeEnum modes to IRole constants bound to
 * com.telroren.logipol.model.DoleanceLieuMediation, through the instance from sharedInstance and
 * its getRole. The entity class is loaded once, when this class initializes, and shared by all
 * four roles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleanceLieuMediationRoles implements ILogipolRoles {

    /**
     * Initializers run top to bottom, so this one sees the cache still null, loads the class and
     * stores it; the next three take the stored value from the non-null branch.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceLieuMediationRoles.doleanceLieuMediationClass!=null?DoleanceLieuMediationRoles.doleanceLieuMediationClass:(DoleanceLieuMediationRoles.doleanceLieuMediationClass = loadClass("com.telroren.logipol.model.DoleanceLieuMediation")),BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(DoleanceLieuMediationRoles.doleanceLieuMediationClass!=null?DoleanceLieuMediationRoles.doleanceLieuMediationClass:(DoleanceLieuMediationRoles.doleanceLieuMediationClass = loadClass("com.telroren.logipol.model.DoleanceLieuMediation")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleanceLieuMediationRoles.doleanceLieuMediationClass!=null?DoleanceLieuMediationRoles.doleanceLieuMediationClass:(DoleanceLieuMediationRoles.doleanceLieuMediationClass = loadClass("com.telroren.logipol.model.DoleanceLieuMediation")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleanceLieuMediationRoles.doleanceLieuMediationClass!=null?DoleanceLieuMediationRoles.doleanceLieuMediationClass:(DoleanceLieuMediationRoles.doleanceLieuMediationClass = loadClass("com.telroren.logipol.model.DoleanceLieuMediation")),BasicModeEnum.IMPRESSION);

    static DoleanceLieuMediationRoles sharedInstance;
    public static DoleanceLieuMediationRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleanceLieuMediationRoles();
        }

        return sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum basicModeEnum)
    {
        // Example: MODIFICATION fails the CREATION test and returns at the second; a mode matching
        // none of the four returns null.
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
    static Class doleanceLieuMediationClass;

    static Class loadClass(String className)
    {
        try
        {
            // The one-argument forName loads and initializes the named class with this class's
            // loader, so its static initializers run during this class's own initialization.
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
