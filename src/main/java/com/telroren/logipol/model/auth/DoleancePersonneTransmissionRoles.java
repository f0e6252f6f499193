/*
 * Binds each of the four BasicModeEnum modes to an IRole on
 * com.telroren.logipol.model.DoleancePersonneTransmission, and all of them are built while this
 * class initializes. Callers reach them through the instance from sharedInstance, whose getRole
 * returns the matching constant or null. The loaded Class lives in one static cache field that
 * only the initializers write.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

@SuppressWarnings("all")
public class DoleancePersonneTransmissionRoles implements ILogipolRoles {

    /**
     * The cache field here is named dolePersonneTransmissionClass, and every expression must
     * reference that exact field. Initialization runs top to bottom: CREATION loads
     * com.telroren.logipol.model.DoleancePersonneTransmission and stores it. MODIFICATION,
     * CONSULTATION and IMPRESSION reuse the stored Class, so all four roles share it.
     */
    public static final IRole CREATION = new DefaultRole(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass!=null?DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass:(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass = loadClass("com.telroren.logipol.model.DoleancePersonneTransmission")),BasicModeEnum.CREATION);
    /**
     * The qualified field name is required: these initializers come before the field declaration,
     * where a simple-name read would be a compile-time forward-reference error.
     */
    public static final IRole MODIFICATION = new DefaultRole(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass!=null?DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass:(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass = loadClass("com.telroren.logipol.model.DoleancePersonneTransmission")),BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass!=null?DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass:(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass = loadClass("com.telroren.logipol.model.DoleancePersonneTransmission")),BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass!=null?DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass:(DoleancePersonneTransmissionRoles.dolePersonneTransmissionClass = loadClass("com.telroren.logipol.model.DoleancePersonneTransmission")),BasicModeEnum.IMPRESSION);

    static DoleancePersonneTransmissionRoles sharedInstance;
    /**
     * The first call creates and stores the instance; every later call returns that stored object.
     */
    public static DoleancePersonneTransmissionRoles sharedInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new DoleancePersonneTransmissionRoles();
        }

        return sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum basicModeEnum)
    {
        // equals is called on the constant, so a null argument gives false here and the method
        // returns null rather than throwing.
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
     * Has no initializer, so the value written during CREATION's initialization survives; an
     * initializer here would run after the constants and reset it.
     */
    static Class dolePersonneTransmissionClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // The Error escapes class initialization as is, leaving this class unusable; later
            // uses throw NoClassDefFoundError.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
