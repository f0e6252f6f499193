/*
 * Exposes four fixed roles on the NatureFaits model class, one per BasicModeEnum mode, as static
 * constants built when the class initializes. getRole() maps a mode to its constant. The model
 * class is loaded by name once and shared by all four roles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class NatureFaitsRoles implements ILogipolRoles {

    public static final IRole CREATION = new DefaultRole((NatureFaitsRoles.sClz_NatureFaits==null)?(sClz_NatureFaits = loadClass("com.telroren.logipol.model.NatureFaits")):NatureFaitsRoles.sClz_NatureFaits, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole((NatureFaitsRoles.sClz_NatureFaits==null)?(sClz_NatureFaits = loadClass("com.telroren.logipol.model.NatureFaits")):NatureFaitsRoles.sClz_NatureFaits, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole((NatureFaitsRoles.sClz_NatureFaits==null)?(sClz_NatureFaits = loadClass("com.telroren.logipol.model.NatureFaits")):NatureFaitsRoles.sClz_NatureFaits, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole((NatureFaitsRoles.sClz_NatureFaits==null)?(sClz_NatureFaits = loadClass("com.telroren.logipol.model.NatureFaits")):NatureFaitsRoles.sClz_NatureFaits, BasicModeEnum.IMPRESSION);

    public static NatureFaitsRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new NatureFaitsRoles();
        }
        return sharedInstance;
    }
    static NatureFaitsRoles sharedInstance;
    static Class sClz_NatureFaits;

    /**
     * Creates a new instance of NatureFaitsRoles
     */
    public NatureFaitsRoles() {
    }

    /**
     * Returns the shared constant for a matching mode. A null mode, or any value other than the
     * four listed, matches no branch and yields null.
     */
    public IRole getRole(BasicModeEnum legacyMode) {
        if (BasicModeEnum.CREATION.equals(legacyMode)) {
            return CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(legacyMode)) {
            return MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(legacyMode)) {
            return CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(legacyMode)) {
            return IMPRESSION;
        }

        return null;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
