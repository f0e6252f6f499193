/*
 * Builds one locked, shared role set for the network and licences admin pack, granting CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION on ParametreLicence and ParametreSysteme.
 * sharedInstance() constructs it once, the constructor fills it through onReset(), and lock() is
 * applied afterwards.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminPackReseauLicencesRoleSet extends DefaultRoleSet {

    static AdminPackReseauLicencesRoleSet sharedInstance;
    static Class parametreLicenceClass;
    /**
     * Cached separately from the field of the same name in AdminPackParamServiceRoleSet, so each
     * class loads ParametreSysteme by name once for itself.
     */
    static Class parametreSystemeClass;

    public static AdminPackReseauLicencesRoleSet sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdminPackReseauLicencesRoleSet();
            // Locking follows construction, so both roles are already present when the set is
            // locked.
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    protected AdminPackReseauLicencesRoleSet() {
        super("AdminPackReseauLicencesRoleSet");
        onReset();
    }

    /**
     * Both entries get the same four modes; each mask is built fresh rather than shared between
     * roles.
     */
    protected void onReset() {
        Mask parametreLicenceMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(parametreLicenceClass == null ? (parametreLicenceClass = classForName("com.telroren.logipol.model.ParametreLicence")) : parametreLicenceClass, parametreLicenceMask));
        Mask parametreSystemeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(parametreSystemeClass == null ? (parametreSystemeClass = classForName("com.telroren.logipol.model.ParametreSysteme")) : parametreSystemeClass, parametreSystemeMask));
    }

    // Loads a model class by name; a missing class fails like an unresolved class reference
    static Class classForName(String param) {
        try {
            return Class.forName(param);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(ex);
        }
    }
}
