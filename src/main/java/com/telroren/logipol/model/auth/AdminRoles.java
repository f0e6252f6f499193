/*
 * Defines the fixed admin roles as constants, each with a string id, an integer index and, for
 * most, a pack role set it inherits. Loading this class calls sharedInstance() on each pack, so
 * every pack is built and locked during static initialization, and a missing model class escapes
 * as NoClassDefFoundError. The lookups scan ADMIN_ROLES linearly either by string id or by index,
 * returning null when nothing matches.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.IRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminRoles {

    /**
     * Each constant is its own anonymous subclass, so getType() returns a distinct Class for every
     * role.
     */
    public static final IRole RESEAU_LICENCES = new BasicAdminRole("RESEAU_LICENCES", 0, AdminPackReseauLicencesRoleSet.sharedInstance()) {
    };
    public static final IRole PARAM_SERVICE = new BasicAdminRole("PARAM_SERVICE", 1, AdminPackParamServiceRoleSet.sharedInstance()) {
    };
    public static final IRole PERSONNEL = new BasicAdminRole("PERSONNEL", 2, AdminPackPersonnelRoleSet.sharedInstance()) {
    };
    public static final IRole BRIGADE_EQUIPAGE = new BasicAdminRole("BRIGADE_EQUIPAGE", 3, AdminPackBrigadeEquipageRoleSet.sharedInstance()) {
    };
    public static final IRole MATERIEL_DOTATION = new BasicAdminRole("MATERIEL_DOTATION", 4, AdminPackMaterielDotationRoleSet.sharedInstance()) {
    };
    public static final IRole LISTE_RUE = new BasicAdminRole("LISTE_RUE", 5, AdminPackListeRueRoleSet.sharedInstance()) {
    };
    public static final IRole LISTE_NATINF = new BasicAdminRole("LISTE_NATINF", 6, AdminPackListeNatInfRoleSet.sharedInstance()) {
    };
    public static final IRole LISTE_NATFAIT = new BasicAdminRole("LISTE_NATFAIT", 7, AdminPackListeNatFaitRoleSet.sharedInstance()) {
    };
    public static final IRole PARAM_DIVERS = new BasicAdminRole("PARAM_DIVERS", 8, AdminPackParamDiversRoleSet.sharedInstance()) {
    };
    public static final IRole CHGT_ANNEE = new BasicAdminRole("CHGT_ANNEE", 9, AdminPackChgtAnneeRoleSet.sharedInstance()) {
    };
    public static final IRole JOURNAL = new BasicAdminRole("JOURNAL", 10, AdminPackJournalRoleSet.sharedInstance()) {
    };
    /**
     * Its id is "ADMIN_TA", so getRole("TA") finds nothing; lookups must use "ADMIN_TA".
     */
    public static final IRole TA = new BasicAdminRole("ADMIN_TA", 12, AdminPackTaRoleSet.sharedInstance()) {
    };
    public static final IRole MODULE_CARTO = new BasicAdminRole("MODULE_CARTO", 13, AdminPackModulesCartoRoleSet.sharedInstance()) {
    };
    /**
     * No inherit set: getInheritRoleSet("PV_UNLOCK") returns null, the same value as for an
     * unknown id.
     */
    public static final IRole PV_UNLOCK = new BasicAdminRole("PV_UNLOCK", 11, null) {
    };
    /**
     * Negative indexes keep these two access roles apart from the numbered pack roles 0 to 13.
     */
    public static final IRole ACCES_ADMIN = new BasicAdminRole("ACCES_ADMIN", -100, null) {
    };
    public static final IRole ACCES = new BasicAdminRole("ACCES", -200, null) {
    };
    /**
     * Array order differs from index order, so lookups by index must search the index field; all
     * constants must be listed here or the lookups cannot find them.
     */
    private static final BasicAdminRole ADMIN_ROLES[] = new BasicAdminRole[]{
        (BasicAdminRole) RESEAU_LICENCES, (BasicAdminRole) PARAM_SERVICE, (BasicAdminRole) PERSONNEL, (BasicAdminRole) BRIGADE_EQUIPAGE, (BasicAdminRole) MATERIEL_DOTATION, (BasicAdminRole) LISTE_RUE,
        (BasicAdminRole) LISTE_NATINF, (BasicAdminRole) LISTE_NATFAIT, (BasicAdminRole) PARAM_DIVERS, (BasicAdminRole) CHGT_ANNEE,
        (BasicAdminRole) JOURNAL, (BasicAdminRole) ACCES_ADMIN, (BasicAdminRole) ACCES,
        (BasicAdminRole) PV_UNLOCK, (BasicAdminRole) TA, (BasicAdminRole) MODULE_CARTO
    };

    /**
     * Matches the role id exactly and case-sensitively; a null or unknown id returns null.
     */
    public static IRole getRole(String id) {
        if (id != null) {
            for (int i = 0; i < ADMIN_ROLES.length; i++) {
                if (ADMIN_ROLES[i].roleId.equals(id)) {
                    return ADMIN_ROLES[i];
                }
            }
        }
        return null;
    }

    /**
     * Returns null both for an unknown id and for a known role without an inherit set, so callers
     * cannot tell these apart.
     */
    public static IRoleSet getInheritRoleSet(String id) {
        if (id != null) {
            for (int i = 0; i < ADMIN_ROLES.length; i++) {
                if (ADMIN_ROLES[i].roleId.equals(id)) {
                    return ADMIN_ROLES[i].getInheritRoleSet();
                }
            }
        }
        return null;
    }


    /**
     * Searches by the index field, not array position: getAdminRole(11) returns PV_UNLOCK, which
     * is the fourteenth entry, and getAdminRole(-100) returns ACCES_ADMIN.
     */
    public static IRole getAdminRole(int i)
    {
        for(int j = 0; j < ADMIN_ROLES.length; j++)
            if(ADMIN_ROLES[j].index == i)
                return ADMIN_ROLES[j];

        return null;
    }

    /**
     * Same index search as getAdminRole but returns the role's inherit set, or null when no role
     * has that index or the role has none.
     */
    public static IRoleSet getAdminInheritRoleSet(int i)
    {
        for(int j = 0; j < ADMIN_ROLES.length; j++)
            if(ADMIN_ROLES[j].index == i)
                return ADMIN_ROLES[j].getInheritRoleSet();

        return null;
    }

    /**
     * Private constructor plus abstract class means roles exist only as the anonymous constants
     * declared in AdminRoles.
     */
    abstract static class BasicAdminRole extends DefaultRole {

        protected String roleId;
        protected int index;
        protected IRoleSet inheritRoleSet;

        private BasicAdminRole(String id, int i, IRoleSet roleset) {
            // A null type is passed to the parent; getType() is overridden below to supply the
            // role's own class instead.
            super(null, new Mask(1));
            roleId = id;
            index = i;
            inheritRoleSet = roleset;
        }

        @Override
        public Class getType() {
            // getClass() gives the anonymous subclass of the constant, so each role reports a
            // different type.
            return getClass();
        }

        public IRoleSet getInheritRoleSet() {
            return inheritRoleSet;
        }

        @Override
        public String toString() {
            // For PERSONNEL this yields "AdminRole@PERSONNEL[" plus the mask text and "]".
            return new StringBuffer().append("AdminRole@").append(roleId).append("[").append(getMask().asText()).append("]").toString();
        }
    }
}
