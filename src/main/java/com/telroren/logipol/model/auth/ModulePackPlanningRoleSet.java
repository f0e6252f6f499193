/*
 * Builds the shared, locked role set for the planning model classes. onReset loads seven classes
 * by name, caches each in a static field and registers each as a DefaultRole with the same full
 * mask of creation, modification, consultation and printing. No other role set is attached, so
 * building this one constructs nothing else. sharedInstance creates it once and locks it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackPlanningRoleSet extends DefaultRoleSet {

    /**
     * Passes the set name to the parent, then fills the set through onReset before returning.
     */
    protected ModulePackPlanningRoleSet() {
        super("ModulePackPlanningRoleSet");
        onReset();
    }

    /**
     * Creates the instance on the first call and locks it only after onReset has registered all
     * seven roles. If construction throws, the field stays null and a later call retries.
     */
    public static ModulePackPlanningRoleSet sharedInstance() {
        if(sharedInstance == null) {
            sharedInstance = new ModulePackPlanningRoleSet();
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    /**
     * Every entry here grants all four modes, so changing one class's rights means editing that
     * class's mask alone.
     */
    protected void onReset() {

        // Enregistrement du droit : java.lang.Class<JourSpecial>
        {
            // Chaining or four times combines creation, modification, consultation and printing
            // into one mask.
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            // The class is loaded only while jourSpecialClass is null. Later resets reuse the
            // cached Class.
            put(new DefaultRole(jourSpecialClass==null?jourSpecialClass=loadModelClass("com.telroren.logipol.model.JourSpecial"):jourSpecialClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<PlaActivite>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(plaActiviteClass==null?plaActiviteClass=loadModelClass("com.telroren.logipol.model.PlaActivite"):plaActiviteClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<PlaActiviteType>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(plaActiviteTypeClass==null?plaActiviteTypeClass=loadModelClass("com.telroren.logipol.model.PlaActiviteType"):plaActiviteTypeClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<PlaPlageHoraire>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(plaPlageHoraireClass==null?plaPlageHoraireClass=loadModelClass("com.telroren.logipol.model.PlaPlageHoraire"):plaPlageHoraireClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<PlaTypeHoraire>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(plaTypeHoraireClass==null?plaTypeHoraireClass=loadModelClass("com.telroren.logipol.model.PlaTypeHoraire"):plaTypeHoraireClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<PlaTypeHorairePrimaire>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(plaTypeHorairePrimaireClass==null?plaTypeHorairePrimaireClass=loadModelClass("com.telroren.logipol.model.PlaTypeHorairePrimaire"):plaTypeHorairePrimaireClass,  mask));
        }

        // Enregistrement du droit : java.lang.Class<PlaTypePlageHoraire>
        {
            Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
            put(new DefaultRole(plaTypePlageHoraireClass==null?plaTypePlageHoraireClass=loadModelClass("com.telroren.logipol.model.PlaTypePlageHoraire"):plaTypePlageHoraireClass,  mask));
        }
    }

    /**
     * Cached instance returned by sharedInstance.
     */
    static ModulePackPlanningRoleSet sharedInstance;

    /**
     * Per-class caches set the first time onReset loads each model class.
     */
    static Class jourSpecialClass;
    static Class plaActiviteClass;
    static Class plaActiviteTypeClass;
    static Class plaPlageHoraireClass;
    static Class plaTypeHoraireClass;
    static Class plaTypeHorairePrimaireClass;
    static Class plaTypePlageHoraireClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, keeping the cause, so onReset can call
     * it without declaring a checked exception.
     */
    static Class loadModelClass(String s) { try { return Class.forName(s); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }}

};
