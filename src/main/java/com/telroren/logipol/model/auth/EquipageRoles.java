/*
 * Supplies the access roles for Equipage, one DefaultRole per mode (creation, modification,
 * consultation, printing), and resolves a mode to its role. The Equipage class is looked up by
 * name only once, by the first constant's initializer, and stored in a static field that the other
 * three read.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

/**
 * Gestion des droits pour les equipages
 */
public class EquipageRoles implements ILogipolRoles {

    /**
     * Runs before the cache field is assigned anywhere else, so it triggers the lookup;
     * referencing the field through the class name permits use before its declaration.
     */
    public static final IRole CREATION = new DefaultRole(EquipageRoles.equipageClass
                    == null ? (equipageClass =
                    classForName("com.telroren.logipol.model.Equipage")) : EquipageRoles.equipageClass,
            BasicModeEnum.CREATION);

    public static final IRole MODIFICATION = new DefaultRole(EquipageRoles.equipageClass
                    == null ? (equipageClass =
                    classForName("com.telroren.logipol.model.Equipage")) : EquipageRoles.equipageClass,
            BasicModeEnum.MODIFICATION);

    public static final IRole CONSULTATION = new DefaultRole(EquipageRoles.equipageClass
                    == null ? (equipageClass =
                    classForName("com.telroren.logipol.model.Equipage")) : EquipageRoles.equipageClass,
            BasicModeEnum.CONSULTATION);

    public static final IRole IMPRESSION = new DefaultRole(EquipageRoles.equipageClass
                    == null ? (equipageClass =
                    classForName("com.telroren.logipol.model.Equipage")) : EquipageRoles.equipageClass,
            BasicModeEnum.IMPRESSION);

    static EquipageRoles sharedInstance;
    /**
     * Holds the class set by CREATION's initializer; declaring it with an initializer would
     * overwrite that value afterwards.
     */
    static Class equipageClass;

    /**
     * Accesseur partage pour les roles
     */
    public static EquipageRoles sharedInstance() {
        // Builds the instance lazily on the first call and reuses it afterwards.
        if (sharedInstance == null)
            sharedInstance = new EquipageRoles();
        return sharedInstance;
    }


    /**
     * Returns null for any mode outside the four handled here.
     */
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) {
            return CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
            return MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
            return CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
            return IMPRESSION;
        } else {
            return null;
        }
    }


    static Class classForName(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException cnfe) {
            // An Error can leave a static initializer, unlike ClassNotFoundException; initCause
            // preserves the cause, and its Throwable return type requires the cast.
            throw (
                    NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
