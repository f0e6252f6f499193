/*
 * Gives the IRole for each BasicModeEnum mode on com.telroren.logipol.model.Doleance, built once
 * during class initialization. A caller gets the instance from sharedInstance and asks getRole for
 * a mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleanceRoles implements ILogipolRoles {

    /**
     * Static initializers run in order, so CREATION loads com.telroren.logipol.model.Doleance and
     * caches it. The other three constants reuse the same Class object.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceRoles.doleanceClass!=null?DoleanceRoles.doleanceClass:(DoleanceRoles.doleanceClass = loadClass("com.telroren.logipol.model.Doleance")),BasicModeEnum.CREATION);
    /**
     * Takes the non-null branch, reusing the Class that CREATION stored; the qualified name lets
     * it read a field declared below.
     */
    public static final IRole MODIFICATION = new DefaultRole(DoleanceRoles.doleanceClass!=null?DoleanceRoles.doleanceClass:(DoleanceRoles.doleanceClass = loadClass("com.telroren.logipol.model.Doleance")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleanceRoles.doleanceClass!=null?DoleanceRoles.doleanceClass:(DoleanceRoles.doleanceClass = loadClass("com.telroren.logipol.model.Doleance")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleanceRoles.doleanceClass!=null?DoleanceRoles.doleanceClass:(DoleanceRoles.doleanceClass = loadClass("com.telroren.logipol.model.Doleance")),BasicModeEnum.IMPRESSION);

    static DoleanceRoles sharedInstance;
    /**
     * Creates the instance on the first call only; it holds no fields, so any instance answers
     * getRole alike.
     */
    public static DoleanceRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleanceRoles();
        }

        return sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum basicModeEnum)
    {
        // Example: IMPRESSION fails three tests and returns at the fourth; any value that matches
        // none of them returns null.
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
    static Class doleanceClass;

    static Class loadClass(String className)
    {
        try
        {
            // forName loads and initializes com.telroren.logipol.model.Doleance here, so its own
            // static initializers run while this class initializes.
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // Checked exceptions cannot leave a static initializer, so the lookup failure becomes
            // an unchecked Error that carries it as its cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
