/*
 * Defines the roles for Mediateur, one per basic mode: creation, modification, consultation and
 * impression. The roles are static and built when the class loads. Callers obtain the single
 * lazily created instance from sharedInstance and ask getRole for the role matching a
 * BasicModeEnum value.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Mediateur;

public class MediateurRoles implements ILogipolRoles {

    public static final IRole CREATION = new DefaultRole(Mediateur.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(Mediateur.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(Mediateur.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(Mediateur.class, BasicModeEnum.IMPRESSION);

    /**
     * Null until the first sharedInstance() call creates the object.
     */
    static MediateurRoles sharedInstance;

    public static MediateurRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MediateurRoles();
        }
        return sharedInstance;
    }

    /**
     * The argument is compared as the parameter of equals, so null simply matches nothing.
     */
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        }
        if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        }
        if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        }
        if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        }
        // Callers receive null when the mode is not one of the four handled.
        return null;
    }

}
