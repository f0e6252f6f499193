/*
 * Builds one locked, shared role set for the service-parameter admin pack, pairing each covered
 * model class with a mask of allowed modes. sharedInstance() constructs the set once; the
 * constructor fills it through onReset(), and lock() is applied afterwards. Five model classes get
 * CREATION, MODIFICATION, CONSULTATION and IMPRESSION, the address and agent packs are nested as
 * whole role sets with the same four modes, and Departement gets CONSULTATION only. The static
 * Class fields cache each looked-up model class.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminPackParamServiceRoleSet extends DefaultRoleSet {

    /**
     * Null until the first sharedInstance() call, then the single instance returned from then on.
     */
    static AdminPackParamServiceRoleSet sharedInstance;
    /**
     * Each Class field starts null and is filled by the first onReset() that needs it, so a later
     * onReset() reuses it instead of loading by name again.
     */
    static Class parametreSystemeClass;
    static Class posteClass;
    static Class destinatairesClass;
    static Class historiqueChefDePosteClass;
    static Class radarClass;
    static Class departementClass;

    /**
     * Lock happens only after the constructor has already run onReset(), so the roles are in place
     * before the set is locked.
     */
    public static AdminPackParamServiceRoleSet sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdminPackParamServiceRoleSet();
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    protected AdminPackParamServiceRoleSet() {
        super("AdminPackParamServiceRoleSet");
        onReset();
    }

    /**
     * Called from the constructor, so it runs before any instance field initializers of this
     * class; it only touches static fields and locals.
     */
    protected void onReset() {
        Mask parametreSystemeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // The ternary loads the class and stores it in the cache in one expression when the cache
        // is null, otherwise reuses the cached Class.
        put(new DefaultRole(parametreSystemeClass == null ? (parametreSystemeClass = classForName("com.telroren.logipol.model.ParametreSysteme")) : parametreSystemeClass, parametreSystemeMask));
        Mask posteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(posteClass == null ? (posteClass = classForName("com.telroren.logipol.model.Poste")) : posteClass, posteMask));
        Mask destinatairesMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(destinatairesClass == null ? (destinatairesClass = classForName("com.telroren.logipol.model.Destinataires")) : destinatairesClass, destinatairesMask));
        Mask historiqueChefDePosteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(historiqueChefDePosteClass == null ? (historiqueChefDePosteClass = classForName("com.telroren.logipol.model.HistoriqueChefDePoste")) : historiqueChefDePosteClass, historiqueChefDePosteMask));
        Mask radarMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(radarClass == null ? (radarClass = classForName("com.telroren.logipol.model.Radar")) : radarClass, radarMask));
        Mask adressePackMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // Nests the whole address pack as one entry with this mask rather than a single
        // DefaultRole; calling sharedInstance() here builds and locks that pack first if it does
        // not exist yet.
        put(AdressePackRoleSet.sharedInstance(), adressePackMask);
        Mask agentPackMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(AgentPackRoleSet.sharedInstance(), agentPackMask);
        // Only entry in this set limited to CONSULTATION alone, without the other three modes.
        Mask departementMask = new Mask().or(BasicModeEnum.CONSULTATION);
        put(new DefaultRole(departementClass == null ? (departementClass = classForName("com.telroren.logipol.model.Departement")) : departementClass, departementMask));
        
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
