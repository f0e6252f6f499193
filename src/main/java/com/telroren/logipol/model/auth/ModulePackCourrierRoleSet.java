/*
 * Builds one shared, locked permission set for the mail module that grants modes per entity class
 * and per nested shared role set. sharedInstance builds it lazily; the constructor fills it
 * through onReset before lock is applied. Entity classes are looked up by name once and cached in
 * static fields, and the nested agent, address and convocation sets are obtained through their own
 * sharedInstance calls during onReset.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackCourrierRoleSet
  extends DefaultRoleSet
{
  static ModulePackCourrierRoleSet sharedInstance;
  /**
   * Class caches shared by all resets; each stays null until its first lookup in onReset.
   */
  static Class typeCourrierClass;
  static Class courrierClass;
  static Class courrierTypeClass;
  static Class destinataireCourrierClass;
  static Class destinataireDuCourrierClass;
  static Class documentsClass;
  static Class documentCourrierClass;
  static Class parametreSystemeClass;
  
  public static ModulePackCourrierRoleSet sharedInstance()
  {
    if (sharedInstance == null)
    {
      sharedInstance = new ModulePackCourrierRoleSet();
      // The field is assigned only after the constructor returns, so if construction throws, the
      // field stays null and the next call tries again.
      sharedInstance.lock();
    }
    return sharedInstance;
  }
  
  protected ModulePackCourrierRoleSet()
  {
    super("ModulePackCourrierRoleSet");
    // onReset runs right after the named super constructor, so all entries exist before
    // sharedInstance locks the set.
    onReset();
  }
  
  protected void onReset()
  {
    // TypeCourrier may be viewed and printed but never created or modified, unlike the next six
    // entities, which get all four modes.
    Mask localMask1 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(typeCourrierClass == null ? (typeCourrierClass = loadClass("com.telroren.logipol.model.TypeCourrier")) : typeCourrierClass, localMask1));
    Mask localMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(courrierClass == null ? (courrierClass = loadClass("com.telroren.logipol.model.Courrier")) : courrierClass, localMask2));
    Mask localMask3 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(courrierTypeClass == null ? (courrierTypeClass = loadClass("com.telroren.logipol.model.CourrierType")) : courrierTypeClass, localMask3));
    Mask localMask4 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(destinataireCourrierClass == null ? (destinataireCourrierClass = loadClass("com.telroren.logipol.model.DestinataireCourrier")) : destinataireCourrierClass, localMask4));
    Mask localMask5 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(destinataireDuCourrierClass == null ? (destinataireDuCourrierClass = loadClass("com.telroren.logipol.model.DestinataireDuCourrier")) : destinataireDuCourrierClass, localMask5));
    Mask localMask6 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(documentsClass == null ? (documentsClass = loadClass("com.telroren.logipol.model.Documents")) : documentsClass, localMask6));
    Mask localMask7 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(documentCourrierClass == null ? (documentCourrierClass = loadClass("com.telroren.logipol.model.DocumentCourrier")) : documentCourrierClass, localMask7));
    Mask localMask8 = new Mask().or(BasicModeEnum.CONSULTATION);
    // Calling AgentPackRoleSet.sharedInstance here builds and locks that set first if it does not
    // exist yet; this module may only consult it.
    put(AgentPackRoleSet.sharedInstance(), localMask8);
    Mask localMask9 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION);
    // Here the address set also allows creation and modification but not printing, while the
    // commerce module grants it consultation only.
    put(AdressePackRoleSet.sharedInstance(), localMask9);
    Mask localMask10 = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole(parametreSystemeClass == null ? (parametreSystemeClass = loadClass("com.telroren.logipol.model.ParametreSysteme")) : parametreSystemeClass, localMask10));
    Mask localMask11 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    // The convocation set is included with all four modes, the widest grant in this method.
    put(ConvocationRoleSet.sharedInstance(), localMask11);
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
      // initCause returns Throwable, hence the cast; the error is unchecked, so onReset need not
      // declare it and a missing class aborts the whole construction.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
