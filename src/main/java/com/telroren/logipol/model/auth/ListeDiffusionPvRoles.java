/*
 * Defines the ListeDiffusionPv roles for creation, modification, consultation and impression.
 * getRole selects one of them from a BasicModeEnum value. Only one ListeDiffusionPvRoles object is
 * normally used, fetched through sharedInstance, while the roles themselves are static and
 * independent of it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ListeDiffusionPv;

public class ListeDiffusionPvRoles implements ILogipolRoles {

    public static final IRole CREATION = new DefaultRole(ListeDiffusionPv.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(ListeDiffusionPv.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(ListeDiffusionPv.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(ListeDiffusionPv.class, BasicModeEnum.IMPRESSION);

    /**
     * Stays null until sharedInstance() is first called.
     */
    static ListeDiffusionPvRoles sharedInstance;

    public static ListeDiffusionPvRoles sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ListeDiffusionPvRoles();
        }
        return sharedInstance;
    }

    /**
     * The checks run in a fixed order, and the first mode that matches decides the result.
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
        // Null and unlisted modes both end here with no role.
        return null;
    }

}
