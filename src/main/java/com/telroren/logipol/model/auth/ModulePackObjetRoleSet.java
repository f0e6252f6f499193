/*
 * Builds the shared, locked role set for the Objet model classes. Each class is loaded by name,
 * cached in a static field and registered as a DefaultRole with a Mask of modes. Objet,
 * ObjetIdentite, GeoObjet, SuiteObjet and DocumentsObjets get creation, modification, consultation
 * and printing. The remaining classes get consultation and printing, as do the attached agent and
 * address pack role sets. sharedInstance builds it once and then locks it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackObjetRoleSet extends DefaultRoleSet {

    /**
     * Runs onReset so all roles are registered before the instance is returned or locked.
     */
    protected ModulePackObjetRoleSet() {
        super("ModulePackObjetRoleSet");
        onReset();
    }

    /**
     * Lazily creates the single instance and locks it after onReset has filled it. Later calls
     * return the same object. A failed construction leaves the field null, so the next call
     * retries.
     */
    public static ModulePackObjetRoleSet sharedInstance() {
        if(sharedInstance == null) {
            sharedInstance = new ModulePackObjetRoleSet();
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    /**
     * Registers roles in source order, interleaving class roles with the two attached pack sets.
     */
    protected void onReset() {

        // Enregistrement du droit : java.lang.Class<Objet>
        {
            // Four chained modes give the full mask used for the editable classes.
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            // Loads the class only when its cache is null, so later resets reuse it.
            put(new DefaultRole(objetClass==null?objetClass=loadModelClass("com.telroren.logipol.model.Objet"):objetClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<ObjetIdentite>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(objetIdentiteClass==null?objetIdentiteClass=loadModelClass("com.telroren.logipol.model.ObjetIdentite"):objetIdentiteClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<QualiteObjet>
        {
            // Two modes, consultation and printing, make this class read-and-print only.
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(qualiteObjetClass==null?qualiteObjetClass=loadModelClass("com.telroren.logipol.model.QualiteObjet"):qualiteObjetClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<SituationFamille>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(situationFamilleClass==null?situationFamilleClass=loadModelClass("com.telroren.logipol.model.SituationFamille"):situationFamilleClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<TypeRestituantObjet>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(typeRestituantObjetClass==null?typeRestituantObjetClass=loadModelClass("com.telroren.logipol.model.TypeRestituantObjet"):typeRestituantObjetClass,  mask));
        }

        // Impact : agentPack
        Mask agentPackMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // Unlike the Otv set, agentPack is attached before addressePack here, and both get
        // printing as well as consultation. The call builds and locks AgentPackRoleSet if it does
        // not exist yet.
        put(AgentPackRoleSet.sharedInstance(), agentPackMask);

        // Impact : addressePack
        Mask adressePackMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(AdressePackRoleSet.sharedInstance(), adressePackMask);

        // Enregistrement du droit : java.lang.Class<GeoObjet>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(geoObjetClass==null?geoObjetClass=loadModelClass("com.telroren.logipol.model.GeoObjet"):geoObjetClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<Civilite>
        {
            Mask mask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            // Uses this class's own civiliteClass field, separate from the Otv set's field of the
            // same name, so each set fills its own cache.
            put(new DefaultRole(civiliteClass==null?civiliteClass=loadModelClass("com.telroren.logipol.model.Civilite"):civiliteClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<SuiteObjet>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(suiteObjetClass==null?suiteObjetClass=loadModelClass("com.telroren.logipol.model.SuiteObjet"):suiteObjetClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<DocumentsObjets>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(documentsObjetsClass==null?documentsObjetsClass=loadModelClass("com.telroren.logipol.model.DocumentsObjets"):documentsObjetsClass,  mask));
        }
    }

    /**
     * Holds the instance created by sharedInstance.
     */
    static ModulePackObjetRoleSet sharedInstance;

    /**
     * Class caches written by the ternaries in onReset.
     */
    static Class objetClass;
    static Class objetIdentiteClass;
    static Class qualiteObjetClass;
    static Class situationFamilleClass;
    static Class typeRestituantObjetClass;
    static Class geoObjetClass;
    static Class civiliteClass;
    static Class suiteObjetClass;
    static Class documentsObjetsClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original as
     * cause, so a missing model class stops construction.
     */
    static Class loadModelClass(String s) { try { return Class.forName(s); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }}

};
