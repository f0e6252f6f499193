/*
 * Builds one shared, locked role set that maps the Otv model classes to masks of allowed modes.
 * sharedInstance creates it on first call, and the constructor names it and runs onReset. onReset
 * loads each model class by name, caches it in a static field and registers a DefaultRole pairing
 * it with a Mask. It also attaches the address and agent pack role sets with a consultation-only
 * mask.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackOTVRoleSet extends DefaultRoleSet {

    /**
     * The set is fully filled by onReset before the constructor returns.
     */
    protected ModulePackOTVRoleSet() {
        super("ModulePackOTVRoleSet");
        onReset();
    }

    /**
     * Creates the instance once and calls lock only after construction, so every onReset
     * registration is already in place. Later calls return the cached object. If construction
     * throws, the field stays null and the next call retries.
     */
    public static ModulePackOTVRoleSet sharedInstance() {
        if(sharedInstance == null) {
            sharedInstance = new ModulePackOTVRoleSet();
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    /**
     * Registers in source order. Editable classes get all four modes, reference classes such as
     * Etablissement get consultation only, and Civilite gets consultation plus printing.
     */
    protected void onReset() {

        // Enregistrement du droit : java.lang.Class<Otv>
        {
            // Each or adds one mode, so chaining all four gives the full mask.
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            // The ternary loads the class only while the static cache is null, so a second reset
            // reuses the stored Class object.
            put(new DefaultRole(otvClass==null?otvClass=loadModelClass("com.telroren.logipol.model.Otv"):otvClass,  mask));
        }

        // Impact : addressePack
        Mask adressePackMask = new Mask().or(BasicModeEnum.CONSULTATION);
        // Calling AdressePackRoleSet.sharedInstance here builds and locks that set on first use,
        // so constructing this set also constructs it.
        put(AdressePackRoleSet.sharedInstance(), adressePackMask);

        // Impact : agentPack
        Mask agentPackMask = new Mask().or(BasicModeEnum.CONSULTATION);
        put(AgentPackRoleSet.sharedInstance(), agentPackMask);

        // Enregistrement du droit : java.lang.Class<Etablissement>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION);
            put(new DefaultRole(etablissementClass==null?etablissementClass=loadModelClass("com.telroren.logipol.model.Etablissement"):etablissementClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<TypeHabitation>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION);
            put(new DefaultRole(typeHabitationClass==null?typeHabitationClass=loadModelClass("com.telroren.logipol.model.TypeHabitation"):typeHabitationClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<OtvEvenement>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(otvEvenementClass==null?otvEvenementClass=loadModelClass("com.telroren.logipol.model.OtvEvenement"):otvEvenementClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<OtvIdentite>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(otvIdentiteClass==null?otvIdentiteClass=loadModelClass("com.telroren.logipol.model.OtvIdentite"):otvIdentiteClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<QualiteOtv>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION);
            put(new DefaultRole(qualiteOtvClass==null?qualiteOtvClass=loadModelClass("com.telroren.logipol.model.QualiteOtv"):qualiteOtvClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<GeoOtv>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(geoOtvClass==null?geoOtvClass=loadModelClass("com.telroren.logipol.model.GeoOtv"):geoOtvClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<Civilite>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(civiliteClass==null?civiliteClass=loadModelClass("com.telroren.logipol.model.Civilite"):civiliteClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<DocumentOtv>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(documentOtvClass==null?documentOtvClass=loadModelClass("com.telroren.logipol.model.DocumentOtv"):documentOtvClass,  mask));
        }
    }

    /**
     * Cache for the instance returned by sharedInstance.
     */
    static ModulePackOTVRoleSet sharedInstance;

    /**
     * Filled on the first onReset and reused by every later reset of this class.
     */
    static Class otvClass;
    static Class etablissementClass;
    static Class typeHabitationClass;
    static Class otvEvenementClass;
    static Class otvIdentiteClass;
    static Class qualiteOtvClass;
    static Class geoOtvClass;
    static Class civiliteClass;
    static Class documentOtvClass;

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as cause.
     * onReset then needs no throws clause, and a missing model class aborts construction with an
     * Error.
     */
    static Class loadModelClass(String s) { try { return Class.forName(s); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }}

};
