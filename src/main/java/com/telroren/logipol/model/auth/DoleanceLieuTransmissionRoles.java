/*
 * Provides the IRole for each of the four BasicModeEnum modes on
 * com.telroren.logipol.model.DoleanceLieuTransmission. The constants are built during class
 * initialization from one cached Class. Callers reach them through the shared instance's getRole,
 * which returns null for any mode it does not list.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleanceLieuTransmissionRoles implements ILogipolRoles {

    /**
     * Reads the cache through the class-qualified name, which Java permits before the field's
     * declaration where a simple name would not compile.
     */
    public static final IRole CREATION = new DefaultRole(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass!=null?DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass:(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass = loadClass("com.telroren.logipol.model.DoleanceLieuTransmission")),BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass!=null?DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass:(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass = loadClass("com.telroren.logipol.model.DoleanceLieuTransmission")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass!=null?DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass:(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass = loadClass("com.telroren.logipol.model.DoleanceLieuTransmission")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass!=null?DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass:(DoleanceLieuTransmissionRoles.doleanceLieuTransmissionClass = loadClass("com.telroren.logipol.model.DoleanceLieuTransmission")),BasicModeEnum.IMPRESSION);

    static DoleanceLieuTransmissionRoles sharedInstance;
    /**
     * Lazily creates the instance on the first call; later calls return the stored object.
     */
    public static DoleanceLieuTransmissionRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleanceLieuTransmissionRoles();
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
     * Left without an initializer, which keeps the value set by CREATION; an initializer here
     * would run after the constants and replace it.
     */
    static Class doleanceLieuTransmissionClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // NoClassDefFoundError is an Error, so it leaves the static initializer unwrapped
            // rather than as ExceptionInInitializerError, and later uses of this class also fail
            // with NoClassDefFoundError.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
