/*
 * Builds a role set that grants access to the model classes of the TA module, each paired with a
 * mask of permitted modes. sharedInstance() creates the set once, and the constructor fills it
 * through onReset() before the set is locked. onReset() loads each model class by its fully
 * qualified name and caches it in a static field. It pairs the class with a mask of BasicModeEnum
 * modes and registers the pair with put(). Two other packs, Agent and Adresse, are added as whole
 * role sets with a consultation mask. A model class that cannot be found aborts construction with
 * a NoClassDefFoundError.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackTARoleSet extends DefaultRoleSet{
    /**
     * The single instance handed out by sharedInstance(); it stays null until the first call and
     * is then filled and locked.
     */
    static ModulePackTARoleSet sharedInstance;
    /**
     * Each Class field below starts null and caches one model class the first time onReset() needs
     * it, so a later reset reuses the same Class object instead of calling Class.forName again.
     */
    static Class sClzTA;
    static Class sClzTACarnet;
    static Class sClzTACodeEtats;
    static Class sClzTACouleur;
    static Class sClzTAHistoriqueAffections;
    static Class sClzTAIdentite;
    static Class taTarifClass;
    static Class natureInfractionsClass;
    static Class geoTaClass;
    static Class marqueVehiculeClass;
    static Class serviceClass;
    static Class ompClass;
    static Class qualiteTAClass;
    static Class typeVehiculeClass;
    static Class situationFamilleClass;
    static Class etatCarnetClass;
    static Class civiliteClass;
    
    static Class qualiteMcClass;
    static Class departementClass;
    static Class categoriePermisClass;
    static Class permisConduireClass;
    static Class parametreSystemeClass;
    static Class banqueClass;
    
    static Class chequeClass;
    static Class reglementClass;
    static Class reglementTAClass;
    static Class regiesClass;
    static Class typeReglementClass;
    static Class bordereauVersementClass;
    static Class serviceAgentClass;
    
    
   
    
    /**
     * The first call constructs the set, which already holds every role because the constructor
     * runs onReset(), then locks it; every later call returns that same object without rebuilding.
     */
    public static ModulePackTARoleSet sharedInstance(){
        if(sharedInstance==null){
            sharedInstance = new ModulePackTARoleSet();
            sharedInstance.lock();            
        }
        return sharedInstance;
    }

    /**
     * Creates a new instance of ModulePackTARoleSet
     */
    protected ModulePackTARoleSet() {
        super("ModulePackTARoleSet");
        // Filling the roles here means the instance seen by sharedInstance() is complete before
        // lock() is applied to it.
        this.onReset();
    }
    
    @Override
    protected void onReset() {
        // Each block below follows the same pattern: chain or() over BasicModeEnum values to build
        // a Mask, then put() a DefaultRole pairing a model class with that mask. This full mask
        // combines all four modes, CREATION, MODIFICATION, CONSULTATION and IMPRESSION.
        Mask taMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // The ternary loads the class only while the cache field is null. On the first reset
        // sClzTA is null, so loadClass("com.telroren.logipol.model.Ta") runs and its result is
        // stored; on any later reset the stored Class is read back directly.
        this.put(new DefaultRole((sClzTA==null)?(sClzTA = loadClass("com.telroren.logipol.model.Ta")):sClzTA, taMask));

        Mask taCarnetMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((sClzTACarnet==null)?(sClzTACarnet = loadClass("com.telroren.logipol.model.TaCarnet")):sClzTACarnet, taCarnetMask));
        
        Mask taCodeEtatMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((sClzTACodeEtats==null)?(sClzTACodeEtats = loadClass("com.telroren.logipol.model.TaCodeEtat")):sClzTACodeEtats, taCodeEtatMask));

        // A mask holding only CONSULTATION, so the role for this class allows viewing but not
        // creating, modifying or printing.
        Mask taCouleurMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((sClzTACouleur==null)?(sClzTACouleur = loadClass("com.telroren.logipol.model.TaCouleur")):sClzTACouleur, taCouleurMask));
        
        Mask taHistoriqueAffectionsMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((sClzTAHistoriqueAffections==null)?(sClzTAHistoriqueAffections = loadClass("com.telroren.logipol.model.TaHistoriqueAffections")):sClzTAHistoriqueAffections, taHistoriqueAffectionsMask));
        
        Mask taIdentiteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((sClzTAIdentite==null)?(sClzTAIdentite = loadClass("com.telroren.logipol.model.TaIdentite")):sClzTAIdentite, taIdentiteMask));
        
        Mask taTarifConsultationMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((taTarifClass==null)?(taTarifClass = loadClass("com.telroren.logipol.model.TaTarif")):taTarifClass, taTarifConsultationMask));
        
        Mask natureInfractionsMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((natureInfractionsClass==null)?(natureInfractionsClass = loadClass("com.telroren.logipol.model.NatureInfractions")):natureInfractionsClass, natureInfractionsMask));
        
        // Ajout des roles du pack Agent
        Mask agentPackMask = new Mask().or(BasicModeEnum.CONSULTATION);
        // Instead of per-class roles, the whole Agent pack set is nested with a consultation mask;
        // calling its sharedInstance() here also builds and locks that set on first use.
        this.put(AgentPackRoleSet.sharedInstance(), agentPackMask);
        
        Mask geoTaMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((geoTaClass==null)?(geoTaClass = loadClass("com.telroren.logipol.model.GeoTa")):geoTaClass, geoTaMask));
        
        
        Mask marqueVehiculeMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((marqueVehiculeClass==null)?(marqueVehiculeClass = loadClass("com.telroren.logipol.model.MarqueVehicule")):marqueVehiculeClass, marqueVehiculeMask));
        
        Mask serviceMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((serviceClass==null)?(serviceClass = loadClass("com.telroren.logipol.model.Service")):serviceClass, serviceMask));
        
        // Ajout des roles du pack Adresse
        Mask adressePackMask = new Mask().or(BasicModeEnum.CONSULTATION);
        // The Adresse pack is nested the same way as the Agent pack, limited to CONSULTATION, and
        // its sharedInstance() is created on first use if it does not exist yet.
        this.put(AdressePackRoleSet.sharedInstance(), adressePackMask);
        
        Mask ompMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((ompClass==null)?(ompClass = loadClass("com.telroren.logipol.model.Omp")):ompClass, ompMask));
        
        Mask qualiteTAMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((qualiteTAClass==null)?(qualiteTAClass = loadClass("com.telroren.logipol.model.QualiteTa")):qualiteTAClass, qualiteTAMask));
        
        Mask typeVehiculeMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((typeVehiculeClass==null)?(typeVehiculeClass = loadClass("com.telroren.logipol.model.TypeVehicule")):typeVehiculeClass, typeVehiculeMask));
        
        //ORGANISATION
        Mask situationFamilleMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((situationFamilleClass==null)?(situationFamilleClass = loadClass("com.telroren.logipol.model.SituationFamille")):situationFamilleClass, situationFamilleMask));
        
        Mask etatCarnetMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((etatCarnetClass==null)?(etatCarnetClass = loadClass("com.telroren.logipol.model.EtatCarnet")):etatCarnetClass, etatCarnetMask));
        
        // CONSULTATION plus IMPRESSION: records of this class can be viewed and printed, but the
        // role grants no creation or modification.
        Mask civiliteMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((civiliteClass==null)?(civiliteClass = loadClass("com.telroren.logipol.model.Civilite")):civiliteClass, civiliteMask));
        
        Mask qualiteMcMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((qualiteMcClass==null)?(qualiteMcClass = loadClass("com.telroren.logipol.model.QualiteMc")):qualiteMcClass, qualiteMcMask));
        
        Mask departementMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((departementClass==null)?(departementClass = loadClass("com.telroren.logipol.model.Departement")):departementClass, departementMask));
        
        Mask categoriePermisMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((categoriePermisClass==null)?(categoriePermisClass = loadClass("com.telroren.logipol.model.CategoriePermis")):categoriePermisClass, categoriePermisMask));
        
        Mask taTarifConsultationMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((taTarifClass==null)?(taTarifClass = loadClass("com.telroren.logipol.model.TaTarif")):taTarifClass, taTarifConsultationMask2));
        
        Mask permisConduireMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((permisConduireClass==null)?(permisConduireClass = loadClass("com.telroren.logipol.model.PermisConduire")):permisConduireClass, permisConduireMask));
        
        Mask parametreSystemeMask = new Mask().or(BasicModeEnum.CONSULTATION);
        this.put(new DefaultRole((parametreSystemeClass==null)?(parametreSystemeClass = loadClass("com.telroren.logipol.model.ParametreSysteme")):parametreSystemeClass, parametreSystemeMask));
        
        Mask banqueMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((banqueClass==null)?(banqueClass = loadClass("com.telroren.logipol.model.Banque")):banqueClass, banqueMask));
        
        
        //REGLEMENTS
        
        Mask chequeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // Payment classes (cheques, payments, TA payments) receive the full four-mode mask, while
        // régies and payment types below are view-and-print only.
        this.put(new DefaultRole((chequeClass==null)?(chequeClass = loadClass("com.telroren.logipol.model.Cheque")):chequeClass, chequeMask));
        
        Mask reglementMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((reglementClass==null)?(reglementClass = loadClass("com.telroren.logipol.model.Reglement")):reglementClass, reglementMask));
        
        Mask reglementTAMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((reglementTAClass==null)?(reglementTAClass = loadClass("com.telroren.logipol.model.ReglementTa")):reglementTAClass, reglementTAMask));
        
        Mask regiesMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((regiesClass==null)?(regiesClass = loadClass("com.telroren.logipol.model.Regie")):regiesClass, regiesMask));
        
        Mask typeReglementMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((typeReglementClass==null)?(typeReglementClass = loadClass("com.telroren.logipol.model.TypeReglement")):typeReglementClass, typeReglementMask));
        
        //VERSEMENT
        Mask bordereauVersementMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        this.put(new DefaultRole((bordereauVersementClass==null)?(bordereauVersementClass = loadClass("com.telroren.logipol.model.BordereauVersememt")):bordereauVersementClass, bordereauVersementMask));
        
        /** 
         * Ajout des droits sur le service agent **/
         Mask serviceAgentMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // ServiceAgent is registered last, with all four modes.
        this.put(new DefaultRole((serviceAgentClass==null)?(serviceAgentClass = loadClass("com.telroren.logipol.model.ServiceAgent")):serviceAgentClass, serviceAgentMask));
        
         
              
    }
    
    
    

    /**
     * Resolves a class by its fully qualified name through Class.forName, so each model class is
     * found at runtime rather than referenced at compile time.
     */
    static Class loadClass(String name)  {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // initCause returns Throwable, hence the cast. Rethrowing as an unchecked Error keeps
            // the ClassNotFoundException as the cause. It also lets loadClass sit inside the
            // ternaries without a throws clause, so a missing class makes onReset(), and with it
            // the constructor, fail.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
    
    
}
