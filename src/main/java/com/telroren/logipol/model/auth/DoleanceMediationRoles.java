/*
 * Supplies four IRole constants for com.telroren.logipol.model.DoleanceMediation, one per
 * BasicModeEnum mode, and getRole picks among them. The entity Class is loaded a single time
 * during class initialization and reused by every constant.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleanceMediationRoles implements ILogipolRoles {

    /**
     * Being first, this initializer finds the cache null and triggers loadClass; reordering the
     * four constants only changes which one does the load.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceMediationRoles.doleanceMediationClass!=null?DoleanceMediationRoles.doleanceMediationClass:(DoleanceMediationRoles.doleanceMediationClass = loadClass("com.telroren.logipol.model.DoleanceMediation")),BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(DoleanceMediationRoles.doleanceMediationClass!=null?DoleanceMediationRoles.doleanceMediationClass:(DoleanceMediationRoles.doleanceMediationClass = loadClass("com.telroren.logipol.model.DoleanceMediation")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleanceMediationRoles.doleanceMediationClass!=null?DoleanceMediationRoles.doleanceMediationClass:(DoleanceMediationRoles.doleanceMediationClass = loadClass("com.telroren.logipol.model.DoleanceMediation")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleanceMediationRoles.doleanceMediationClass!=null?DoleanceMediationRoles.doleanceMediationClass:(DoleanceMediationRoles.doleanceMediationClass = loadClass("com.telroren.logipol.model.DoleanceMediation")),BasicModeEnum.IMPRESSION);

    static DoleanceMediationRoles sharedInstance;
    /**
     * No instance state exists, so the object returned here only serves as the ILogipolRoles
     * implementation whose getRole reads the static constants.
     */
    public static DoleanceMediationRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleanceMediationRoles();
        }

        return sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum basicModeEnum)
    {
        if(BasicModeEnum.CREATION.equals(basicModeEnum))
            return CREATION;
        if(BasicModeEnum.MODIFICATION.equals(basicModeEnum))
            return MODIFICATION;
        if(BasicModeEnum.CONSULTATION.equals(basicModeEnum))
            return CONSULTATION;
        // Reached only when the mode matched none of the first three tests; a null mode also ends
        // up in the else branch.
        if(BasicModeEnum.IMPRESSION.equals(basicModeEnum))
            return IMPRESSION;
        else
            return null;
    }
    static Class doleanceMediationClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // Wraps the checked exception because static initializers cannot throw one; initCause
            // returns Throwable, hence the cast.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
