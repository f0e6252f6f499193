/*
 * Builds one locked, shared role set for the personnel admin pack. It grants CREATION,
 * MODIFICATION, CONSULTATION and IMPRESSION on the Profil model class and nests the whole agent
 * pack with the same four modes; sharedInstance() constructs it once, onReset() fills it during
 * construction, and lock() follows.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminPackPersonnelRoleSet extends DefaultRoleSet {

    static AdminPackPersonnelRoleSet sharedInstance;
    static Class profilClass;

    public static AdminPackPersonnelRoleSet sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdminPackPersonnelRoleSet();
            // Locked only after the constructor's onReset() has filled the roles.
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    protected AdminPackPersonnelRoleSet() {
        super("AdminPackPersonnelRoleSet");
        onReset();
    }

    protected void onReset() {
        /***
         * Profil
         */
        Mask profilMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // Profil is loaded by name only while profilClass is null; the result is kept for later
        // resets.
        put(new DefaultRole(profilClass == null ? (profilClass = classForName("com.telroren.logipol.model.Profil")) : profilClass, profilMask));
        Mask agentPackMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // Nested as a whole role set; this call creates and locks the agent pack if it has not
        // been built yet.
        put(AgentPackRoleSet.sharedInstance(), agentPackMask);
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
