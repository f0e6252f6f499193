/*
 * Builds one locked, shared role set for the Ta admin pack, granting CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION on the Ta and TaCarnet model classes. sharedInstance() constructs it
 * once, the constructor fills it through onReset(), and lock() is applied afterwards.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminPackTaRoleSet extends DefaultRoleSet {

    static AdminPackTaRoleSet sharedInstance;
    static Class taClass;
    static Class taCarnetClass;

    public static AdminPackTaRoleSet sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdminPackTaRoleSet();
            // Locked after the constructor's onReset() has already added both roles.
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    protected AdminPackTaRoleSet() {
        super("AdminPackTaRoleSet");
        onReset();
    }

    protected void onReset() {
        Mask taMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // Ta is loaded by name only on the first reset; the cached Class is reused afterwards.
        put(new DefaultRole(taClass == null ? (taClass = classForName("com.telroren.logipol.model.Ta")) : taClass, taMask));
        Mask taCarnetMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // A missing TaCarnet class makes classForName throw NoClassDefFoundError, which leaves
        // construction incomplete.
        put(new DefaultRole(taCarnetClass == null ? (taCarnetClass = classForName("com.telroren.logipol.model.TaCarnet")) : taCarnetClass, taCarnetMask));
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
