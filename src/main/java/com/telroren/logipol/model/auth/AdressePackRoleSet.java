/*
 * Builds one locked, shared role set for the address pack, granting CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION on Rue, Ville, Pays, Secteur and NatureVoies. sharedInstance()
 * constructs it once, the constructor fills it through onReset(), and lock() is applied
 * afterwards. Other packs nest it whole, so the first of them to be built also triggers its
 * creation.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdressePackRoleSet extends DefaultRoleSet {

    /**
     * Null until first requested, either directly or when another pack nests this one.
     */
    static AdressePackRoleSet sharedInstance;
    /**
     * The Class fields are caches: each stays null until onReset() first loads that model class,
     * then is reused.
     */
    static Class rueClass;
    static Class villeClass;
    static Class paysClass;
    static Class secteurClass;
    static Class natureVoiesClass;

    public static AdressePackRoleSet sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdressePackRoleSet();
            // Locked only after the constructor has filled all five roles.
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    protected AdressePackRoleSet() {
        super("AdressePackRoleSet");
        // onReset() runs here so the set is complete before sharedInstance() locks it.
        onReset();
    }

    /**
     * Every entry gets the same four modes, each through its own Mask instance.
     */
    protected void onReset() {
        Mask rueMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // The model class is loaded by name only while rueClass is null; the assignment inside the
        // ternary fills the cache.
        put(new DefaultRole(rueClass == null ? (rueClass = classForName("com.telroren.logipol.model.Rue")) : rueClass, rueMask));
        Mask villeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(villeClass == null ? (villeClass = classForName("com.telroren.logipol.model.Ville")) : villeClass, villeMask));
        Mask paysMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(paysClass == null ? (paysClass = classForName("com.telroren.logipol.model.Pays")) : paysClass, paysMask));
        Mask secteurMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole(secteurClass == null ? (secteurClass = classForName("com.telroren.logipol.model.Secteur")) : secteurClass, secteurMask));
        Mask natureVoiesMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION)
                .or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // If any class name fails to load, the NoClassDefFoundError stops construction, so the
        // entries after it are never added.
        put(new DefaultRole(natureVoiesClass == null ? (natureVoiesClass = classForName("com.telroren.logipol.model.NatureVoies")) : natureVoiesClass, natureVoiesMask));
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
