/*
 * Builds one shared, locked table of access rights for the procedure module: each entry pairs a
 * model class, or a whole nested role set, with a mask of the modes it allows. The constructor
 * calls onReset, which loads each model class by name through classForName and caches it in a
 * static field. sharedInstance creates the table on first use and calls lock on it before handing
 * it out. The static fields are shared by every instance, so a class is looked up by name only
 * while its field is still null.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

/**
 * Role set whose entries are filled in by onReset from the constructor, so a new instance holds
 * all entries as soon as construction returns.
 */
public class ModulePackProcedureRoleSet extends DefaultRoleSet {
  /**
   * Singleton slot; it stays null until the first call to sharedInstance().
   */
  static ModulePackProcedureRoleSet sharedInstance;
  /**
   * Each Class field below caches the result of classForName for one model type; it starts null
   * and keeps the loaded class once onReset has run.
   */
  static Class geoRegistrePvClass;
  static Class typeProcedureClass;
  static Class registrePvClass;
  static Class pvIdentiteClass;
  static Class pvNuissanceSonoreClass;
  static Class pvExcesVitesseClass;
  static Class pvCodeRouteClass;
  static Class natureInfractionsClass;
  static Class destinatairesClass;
  static Class listeDiffusionPvClass;
  static Class redacteurPvClass;
  static Class permisConduireClass;
  static Class certificatImmatriculationClass;
  static Class compagniesAssurancesClass;
  static Class contratsAssuranceClass;
  static Class departementClass;
  static Class categoriePermisClass;
  static Class civiliteClass;
  static Class parametreSystemeClass;
  static Class qualiteMcClass;
  static Class situationFamilleClass;
  static Class typeVehiculeClass;
  static Class marqueVehiculeClass;
  static Class radarClass;
  static Class pvNatinfClass;
  static Class documentsPvClass;
  
  /**
   * Returns the singleton, building and locking it on the first call; each later call returns the
   * same object.
   */
  public static ModulePackProcedureRoleSet sharedInstance() {
    if(sharedInstance == null) {
      sharedInstance = new ModulePackProcedureRoleSet();
      // lock is called before the instance is stored outside this method's first call, so callers
      // never receive a set that has not been through lock.
      sharedInstance.lock();
    }
    return sharedInstance;
  }
  
  /**
   * Protected, so instances come from sharedInstance or from subclasses; the name passed to super
   * is the fixed label of this set.
   */
  protected ModulePackProcedureRoleSet() {
    super("ModulePackProcedureRoleSet");
    // Runs during construction, so a subclass overriding onReset would run before that subclass's
    // own fields are initialised.
    onReset();
  }
  
  /**
   * Each step builds a Mask by chaining or() from an empty Mask and then puts it. Four modes
   * (creation, modification, consultation, printing) mark editable records, two (consultation,
   * printing) mark read-and-print lists, and consultation alone marks view-only data.
   */
  protected void onReset() {
    Mask geoRegistrePvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // The conditional loads the class only when its cached field is null; otherwise it reuses the
    // stored Class. On the first run geoRegistrePvClass is null, so classForName loads
    // GeoRegistrePv and the assignment fills the field, and later calls skip the lookup.
    put(new DefaultRole((geoRegistrePvClass == null) ? geoRegistrePvClass = classForName("com.telroren.logipol.model.GeoRegistrePv") : geoRegistrePvClass, geoRegistrePvMask));

    // Reference type: it can be viewed and printed but not created or modified.
    Mask typeProcedureMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((typeProcedureClass == null) ? typeProcedureClass = classForName("com.telroren.logipol.model.TypeProcedure") : typeProcedureClass, typeProcedureMask));

    Mask registrePvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((registrePvClass == null) ? registrePvClass = classForName("com.telroren.logipol.model.RegistrePv") : registrePvClass, registrePvMask));

    Mask pvIdentiteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvIdentiteClass == null) ? pvIdentiteClass = classForName("com.telroren.logipol.model.PvIdentite") : pvIdentiteClass, pvIdentiteMask));

    Mask pvNuissanceSonoreMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvNuissanceSonoreClass == null) ? pvNuissanceSonoreClass = classForName("com.telroren.logipol.model.PvNuissanceSonore") : pvNuissanceSonoreClass, pvNuissanceSonoreMask));

    Mask pvExcesVitesseMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvExcesVitesseClass == null) ? pvExcesVitesseClass = classForName("com.telroren.logipol.model.PvExcesVitesse") : pvExcesVitesseClass, pvExcesVitesseMask));

    Mask pvCodeRouteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvCodeRouteClass == null) ? pvCodeRouteClass = classForName("com.telroren.logipol.model.PvCodeRoute") : pvCodeRouteClass, pvCodeRouteMask));

    // NatureInfractions gets the same two-mode mask as TypeProcedure: consultation and printing
    // only.
    Mask natureInfractionsMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((natureInfractionsClass == null) ? natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions") : natureInfractionsClass, natureInfractionsMask));

    Mask destinatairesMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((destinatairesClass == null) ? destinatairesClass = classForName("com.telroren.logipol.model.Destinataires") : destinatairesClass, destinatairesMask));

    Mask listeDiffusionPvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((listeDiffusionPvClass == null) ? listeDiffusionPvClass = classForName("com.telroren.logipol.model.ListeDiffusionPv") : listeDiffusionPvClass, listeDiffusionPvMask));

    Mask redacteurPvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((redacteurPvClass == null) ? redacteurPvClass = classForName("com.telroren.logipol.model.RedacteurPv") : redacteurPvClass, redacteurPvMask));

    // PvCodeRoute and PvExcesVitesse are put again here with the same four modes they received
    // above, and the cached class fields are already set, so no new lookup happens.
    Mask pvCodeRouteMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvCodeRouteClass == null) ? pvCodeRouteClass = classForName("com.telroren.logipol.model.PvCodeRoute") : pvCodeRouteClass, pvCodeRouteMask2));

    Mask pvExcesVitesseMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvExcesVitesseClass == null) ? pvExcesVitesseClass = classForName("com.telroren.logipol.model.PvExcesVitesse") : pvExcesVitesseClass, pvExcesVitesseMask2));
    
    // Licence, registration and insurance records below all get the full four-mode mask.
    Mask permisConduireMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((permisConduireClass == null) ? permisConduireClass = classForName("com.telroren.logipol.model.PermisConduire") : permisConduireClass, permisConduireMask2));

    Mask certificatImmatriculationMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((certificatImmatriculationClass == null) ? certificatImmatriculationClass = classForName("com.telroren.logipol.model.CertificatImmatriculation") : certificatImmatriculationClass, certificatImmatriculationMask2));

    Mask compagniesAssurancesMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((compagniesAssurancesClass == null) ? compagniesAssurancesClass = classForName("com.telroren.logipol.model.CompagniesAssurances") : compagniesAssurancesClass, compagniesAssurancesMask2));

    Mask contratsAssuranceMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((contratsAssuranceClass == null) ? contratsAssuranceClass = classForName("com.telroren.logipol.model.ContratsAssurance") : contratsAssuranceClass, contratsAssuranceMask2));

    // Departement, and CategoriePermis after it, get consultation only, so printing is not granted
    // for them.
    Mask departementMask = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole((departementClass == null) ? departementClass = classForName("com.telroren.logipol.model.Departement") : departementClass, departementMask));

    Mask categoriePermisMask = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole((categoriePermisClass == null) ? categoriePermisClass = classForName("com.telroren.logipol.model.CategoriePermis") : categoriePermisClass, categoriePermisMask));

    Mask civiliteMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((civiliteClass == null) ? civiliteClass = classForName("com.telroren.logipol.model.Civilite") : civiliteClass, civiliteMask));

    // This put takes a whole role set instead of a DefaultRole. The agent set's shared instance is
    // attached with consultation and printing.
    Mask agentMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(AgentPackRoleSet.sharedInstance(), agentMask);

    Mask adresseMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // The address role set is attached the same way, through its own shared instance, with the
    // same two modes.
    put(AdressePackRoleSet.sharedInstance(), adresseMask);

    // View-only: system parameters get consultation without printing.
    Mask parametreSystemeMask = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole((parametreSystemeClass == null) ? parametreSystemeClass = classForName("com.telroren.logipol.model.ParametreSysteme") : parametreSystemeClass, parametreSystemeMask));

    Mask qualiteMcMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((qualiteMcClass == null) ? qualiteMcClass = classForName("com.telroren.logipol.model.QualiteMc") : qualiteMcClass, qualiteMcMask));
    
    Mask situationFamilleMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((situationFamilleClass == null) ? situationFamilleClass = classForName("com.telroren.logipol.model.SituationFamille") : situationFamilleClass, situationFamilleMask));

    Mask vacationFuneraireMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // Unlike the agent and address sets, the funeral-vacation role set is attached with all four
    // modes.
    put(VacationFuneraireRoleSet.sharedInstance(), vacationFuneraireMask);

    Mask typeVehiculeMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((typeVehiculeClass == null) ? typeVehiculeClass = classForName("com.telroren.logipol.model.TypeVehicule") : typeVehiculeClass, typeVehiculeMask));

    Mask marqueVehiculeMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((marqueVehiculeClass == null) ? marqueVehiculeClass = classForName("com.telroren.logipol.model.MarqueVehicule") : marqueVehiculeClass, marqueVehiculeMask));

    // Radar records are fully editable here, unlike the vehicle type and brand lists just above,
    // which only allow consultation and printing.
    Mask radarMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((radarClass == null) ? radarClass = classForName("com.telroren.logipol.model.Radar") : radarClass, radarMask));

    Mask pvNatinfMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((pvNatinfClass == null) ? pvNatinfClass = classForName("com.telroren.logipol.model.PvNatinf") : pvNatinfClass, pvNatinfMask));
    
    // Last entry; DocumentsPv gets the full four-mode mask.
    Mask documentsPvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole((documentsPvClass == null) ? documentsPvClass = classForName("com.telroren.logipol.model.DocumentsPv") : documentsPvClass, documentsPvMask));
  }

  // Loads a class by name; a missing class is reported as NoClassDefFoundError.
  static Class classForName(String className) {
    // Class.forName loads and initialises the named class through the caller's class loader.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // NoClassDefFoundError is unchecked, so onReset can call this without a throws clause. The
      // cast is needed because initCause returns Throwable, and the original
      // ClassNotFoundException stays attached as the cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
