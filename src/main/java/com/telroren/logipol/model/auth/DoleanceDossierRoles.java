/*
 * Builds one IRole per BasicModeEnum mode for com.telroren.logipol.model.DoleanceDossier, and all
 * of them are fixed while this class initializes. Callers take the instance from sharedInstance
 * and pass a mode to getRole, which hands back one of the four constants or null. Nothing is
 * recomputed per call.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleanceDossierRoles implements ILogipolRoles {

    /**
     * All four roles share one Class object for com.telroren.logipol.model.DoleanceDossier. Static
     * initializers run in textual order, so CREATION finds the cache field null, loads the class
     * and stores it. The next three reuse the stored value.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceDossierRoles.doleanceDossierClass!=null?DoleanceDossierRoles.doleanceDossierClass:(DoleanceDossierRoles.doleanceDossierClass = loadClass("com.telroren.logipol.model.DoleanceDossier")),BasicModeEnum.CREATION);
    /**
     * The cache is read through its class-qualified name because a bare simple name here would be
     * an illegal forward reference to a field declared further down.
     */
    public static final IRole MODIFICATION = new DefaultRole(DoleanceDossierRoles.doleanceDossierClass!=null?DoleanceDossierRoles.doleanceDossierClass:(DoleanceDossierRoles.doleanceDossierClass = loadClass("com.telroren.logipol.model.DoleanceDossier")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleanceDossierRoles.doleanceDossierClass!=null?DoleanceDossierRoles.doleanceDossierClass:(DoleanceDossierRoles.doleanceDossierClass = loadClass("com.telroren.logipol.model.DoleanceDossier")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleanceDossierRoles.doleanceDossierClass!=null?DoleanceDossierRoles.doleanceDossierClass:(DoleanceDossierRoles.doleanceDossierClass = loadClass("com.telroren.logipol.model.DoleanceDossier")),BasicModeEnum.IMPRESSION);

    static DoleanceDossierRoles sharedInstance;
    public static DoleanceDossierRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleanceDossierRoles();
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
        if(BasicModeEnum.IMPRESSION.equals(basicModeEnum))
            return IMPRESSION;
        else
            return null;
    }
    /**
     * Has no initializer, so the Class stored while CREATION was built is kept; an initializer
     * here would run after the four constants and overwrite it.
     */
    static Class doleanceDossierClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // Static field initializers may not throw checked exceptions, so
            // ClassNotFoundException becomes the cause of an unchecked Error; the cast is needed
            // because initCause returns Throwable.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
