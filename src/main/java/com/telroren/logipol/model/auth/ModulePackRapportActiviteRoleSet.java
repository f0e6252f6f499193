/*
 * Defines a shared, locked role set that grants access modes on report-module model classes. The
 * first call to sharedInstance builds the object; its constructor runs onReset to register every
 * role, and only then is lock called on it. onReset resolves each model class by name once, keeps
 * it in a static field, and pairs it with a Mask of BasicModeEnum modes. Poste, Etablissement and
 * Secteur get consultation only, and twelve other classes get creation, modification, consultation
 * and printing. The AgentPackRoleSet shared instance is also nested with consultation only.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackRapportActiviteRoleSet extends DefaultRoleSet {

  /**
   * Holds the single instance; it stays null until the first sharedInstance call.
   */
  static ModulePackRapportActiviteRoleSet sharedInstance;

  /**
   * Each of these Class fields caches one model class, resolved on the first onReset so that later
   * resets skip Class.forName.
   */
  static Class posteClass;

  static Class historiqueChefDePosteClass;

  static Class serviceJournalierClass;

  static Class agentServiceJournalierClass;

  static Class bulletinClass;

  static Class bsConsigneClass;

  static Class bsConsigneCatalogueClass;

  static Class bsConsignePointEcoleClass;

  static Class bsConsigneRepetitiveClass;

  static Class catalogueTexteConsignesClass;

  static Class etablissementClass;

  static Class secteurClass;

  static Class typeServiceJournalierClass;

  static Class typePatrouilleClass;

  static Class bulletinAgentClass;

  /**
   * Locking happens after the constructor returns, so that every put made by onReset is done
   * before lock is called.
   */
  public static ModulePackRapportActiviteRoleSet sharedInstance() {
    if (sharedInstance == null) {
      sharedInstance = new ModulePackRapportActiviteRoleSet();
      sharedInstance.lock();
    }
    return sharedInstance;
  }

  /**
   * The constructor is protected, so outside the package and subclasses the only way to get an
   * instance is sharedInstance.
   */
  protected ModulePackRapportActiviteRoleSet() {
    super("ModulePackRapportActiviteRoleSet");
    onReset();
  }

  /**
   * Repeats one pattern for each entry: build a fresh Mask, then put a role for the class. The
   * ternary loads the class only while its cache field is null and stores the result, so an
   * unknown name fails right here.
   */
  protected void onReset() {
    Mask mask;
    mask = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole(posteClass == null ? (posteClass = classForName("com.telroren.logipol.model.Poste")) : posteClass, mask));
    // Full access is the four modes CREATION, MODIFICATION, CONSULTATION and IMPRESSION. Reading
    // and printing are both allowed.
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(historiqueChefDePosteClass == null ? (historiqueChefDePosteClass = classForName("com.telroren.logipol.model.HistoriqueChefDePoste")) : historiqueChefDePosteClass, mask));
    mask = new Mask().or(BasicModeEnum.CONSULTATION);
    // Here a whole role set is nested, not a single class. The put overload takes the
    // AgentPackRoleSet shared instance with a consultation-only mask.
    put(AgentPackRoleSet.sharedInstance(), mask);
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(serviceJournalierClass == null ? (serviceJournalierClass = classForName("com.telroren.logipol.model.ServiceJournalier")) : serviceJournalierClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(agentServiceJournalierClass == null ? (agentServiceJournalierClass = classForName("com.telroren.logipol.model.AgentServiceJournalier")) : agentServiceJournalierClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(bulletinClass == null ? (bulletinClass = classForName("com.telroren.logipol.model.Bulletin")) : bulletinClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(bsConsigneClass == null ? (bsConsigneClass = classForName("com.telroren.logipol.model.BsConsigne")) : bsConsigneClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(bsConsigneCatalogueClass == null ? (bsConsigneCatalogueClass = classForName("com.telroren.logipol.model.BsConsigneCatalogue")) : bsConsigneCatalogueClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(bsConsignePointEcoleClass == null ? (bsConsignePointEcoleClass = classForName("com.telroren.logipol.model.BsConsignePointEcole")) : bsConsignePointEcoleClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(bsConsigneRepetitiveClass == null ? (bsConsigneRepetitiveClass = classForName("com.telroren.logipol.model.BsConsigneRepetitive")) : bsConsigneRepetitiveClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(catalogueTexteConsignesClass == null ? (catalogueTexteConsignesClass = classForName("com.telroren.logipol.model.CatalogueTexteConsignes")) : catalogueTexteConsignesClass, mask));
    // Etablissement and Secteur, like Poste, can only be consulted, while the remaining classes
    // get the full four modes.
    mask = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole(etablissementClass == null ? (etablissementClass = classForName("com.telroren.logipol.model.Etablissement")) : etablissementClass, mask));
    mask = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole(secteurClass == null ? (secteurClass = classForName("com.telroren.logipol.model.Secteur")) : secteurClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(typeServiceJournalierClass == null ? (typeServiceJournalierClass = classForName("com.telroren.logipol.model.TypeServiceJournalier")) : typeServiceJournalierClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(typePatrouilleClass == null ? (typePatrouilleClass = classForName("com.telroren.logipol.model.TypePatrouille")) : typePatrouilleClass, mask));
    mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(bulletinAgentClass == null ? (bulletinAgentClass = classForName("com.telroren.logipol.model.BulletinAgent")) : bulletinAgentClass, mask));
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps it as its
   * cause. onReset can then use the call inline, and a missing class aborts building the role set.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
