/*
 * Builds one shared, locked permission set for the grievance module, mapping entity classes and
 * nested shared role sets to masks of allowed modes. sharedInstance creates the instance on
 * demand, the constructor fills it through onReset, and lock follows once the entries are in
 * place. Entity classes are resolved by name and cached in static fields, while the address, agent
 * and web grievance sets are reached through their own sharedInstance calls, which build those
 * sets first if needed. Most entries get all four modes; reference data such as Mc, origins,
 * qualities and civilities get consultation, sometimes with printing.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackDoleanceRoleSet
  extends DefaultRoleSet
{
  static ModulePackDoleanceRoleSet sharedInstance;
  /**
   * Per-entity class caches; each is null until onReset first resolves it, after which repeated
   * resets skip the name lookup.
   */
  static Class doleanceClass;
  static Class mcClass;
  static Class origineDoleanceClass;
  static Class doleancePersonneTransmissionClass;
  static Class doleanceServiceTransmissionClass;
  static Class doleanceDossierClass;
  static Class doleanceIdentiteClass;
  static Class qualiteDoleanceClass;
  static Class doleanceLieuMediationClass;
  static Class doleanceLieuTransmissionClass;
  static Class mediateurClass;
  static Class doleanceMediationClass;
  static Class geoDoleanceClass;
  static Class civiliteClass;
  
  public static ModulePackDoleanceRoleSet sharedInstance()
  {
    if (sharedInstance == null)
    {
      sharedInstance = new ModulePackDoleanceRoleSet();
      // Lock is applied once, after the constructor has filled the entries, and later calls return
      // this same instance.
      sharedInstance.lock();
    }
    return sharedInstance;
  }
  
  protected ModulePackDoleanceRoleSet()
  {
    super("ModulePackDoleanceRoleSet");
    // Filling from the constructor means a missing entity class throws before sharedInstance
    // assigns the field, so the shared field stays null.
    onReset();
  }
  
  protected void onReset()
  {
    // The full mask chains four modes; for example Doleance can be created, modified, consulted
    // and printed, whereas Mc below only gets CONSULTATION.
    Mask localMask1 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceClass == null ? (doleanceClass = loadClass("com.telroren.logipol.model.Doleance")) : doleanceClass, localMask1));
    Mask localMask2 = new Mask().or(BasicModeEnum.CONSULTATION);
    // Mc and OrigineDoleance are granted consultation only, so they can be read but not created,
    // changed or printed through this module.
    put(new DefaultRole(mcClass == null ? (mcClass = loadClass("com.telroren.logipol.model.Mc")) : mcClass, localMask2));
    Mask localMask3 = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole(origineDoleanceClass == null ? (origineDoleanceClass = loadClass("com.telroren.logipol.model.OrigineDoleance")) : origineDoleanceClass, localMask3));
    Mask localMask4 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleancePersonneTransmissionClass == null ? (doleancePersonneTransmissionClass = loadClass("com.telroren.logipol.model.DoleancePersonneTransmission")) : doleancePersonneTransmissionClass, localMask4));
    Mask localMask5 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceServiceTransmissionClass == null ? (doleanceServiceTransmissionClass = loadClass("com.telroren.logipol.model.DoleanceServiceTransmission")) : doleanceServiceTransmissionClass, localMask5));
    Mask localMask6 = new Mask().or(BasicModeEnum.CONSULTATION);
    // The address set is nested with consultation only, the same grant the commerce module gives
    // it.
    put(AdressePackRoleSet.sharedInstance(), localMask6);
    Mask localMask7 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceDossierClass == null ? (doleanceDossierClass = loadClass("com.telroren.logipol.model.DoleanceDossier")) : doleanceDossierClass, localMask7));
    Mask localMask8 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceIdentiteClass == null ? (doleanceIdentiteClass = loadClass("com.telroren.logipol.model.DoleanceIdentite")) : doleanceIdentiteClass, localMask8));
    Mask localMask9 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // QualiteDoleance allows viewing and printing, but not creation or modification.
    put(new DefaultRole(qualiteDoleanceClass == null ? (qualiteDoleanceClass = loadClass("com.telroren.logipol.model.QualiteDoleance")) : qualiteDoleanceClass, localMask9));
    Mask localMask10 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceLieuMediationClass == null ? (doleanceLieuMediationClass = loadClass("com.telroren.logipol.model.DoleanceLieuMediation")) : doleanceLieuMediationClass, localMask10));
    Mask localMask11 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceLieuTransmissionClass == null ? (doleanceLieuTransmissionClass = loadClass("com.telroren.logipol.model.DoleanceLieuTransmission")) : doleanceLieuTransmissionClass, localMask11));
    Mask localMask12 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(mediateurClass == null ? (mediateurClass = loadClass("com.telroren.logipol.model.Mediateur")) : mediateurClass, localMask12));
    Mask localMask13 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(doleanceMediationClass == null ? (doleanceMediationClass = loadClass("com.telroren.logipol.model.DoleanceMediation")) : doleanceMediationClass, localMask13));
    Mask localMask14 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(geoDoleanceClass == null ? (geoDoleanceClass = loadClass("com.telroren.logipol.model.GeoDoleance")) : geoDoleanceClass, localMask14));
    Mask localMask15 = new Mask().or(BasicModeEnum.CONSULTATION);
    // Agents are visible here only for consultation.
    put(AgentPackRoleSet.sharedInstance(), localMask15);
    Mask localMask16 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // The web grievance set is nested with all four modes, so its own entries fall under this
    // module's grant.
    put(ModulePackWebDoleanceRoleSet.sharedInstance(), localMask16);
    Mask localMask17 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // Civilite, like QualiteDoleance, gets consultation plus printing.
    put(new DefaultRole(civiliteClass == null ? (civiliteClass = loadClass("com.telroren.logipol.model.Civilite")) : civiliteClass, localMask17));
  }
  
  // Resolves a class by name, failing with NoClassDefFoundError if it is missing
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // initCause returns Throwable, hence the cast; being unchecked, the error leaves onReset and
      // the constructor without a throws clause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
