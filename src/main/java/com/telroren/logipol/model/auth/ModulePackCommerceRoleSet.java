/*
 * Builds one shared, locked permission set for the commerce module by pairing entity classes, and
 * one nested shared role set, with masks of allowed modes. sharedInstance creates it on first
 * call, the constructor fills it through onReset, and lock is applied before the instance is
 * returned. Entity classes are resolved by name through loadClass and cached in static fields, so
 * a repeated reset reuses the same Class objects.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackCommerceRoleSet
  extends DefaultRoleSet
{
  static ModulePackCommerceRoleSet sharedInstance;
  /**
   * Static caches, null until onReset first resolves them; the ternaries below call loadClass only
   * while a cache is still null.
   */
  static Class etablissementClass;
  static Class geoEtablissementClass;
  static Class typeEtablissementClass;
  
  public static ModulePackCommerceRoleSet sharedInstance()
  {
    if (sharedInstance == null)
    {
      sharedInstance = new ModulePackCommerceRoleSet();
      // Locking comes after the constructor has run onReset, so every later caller receives the
      // same fully populated instance.
      sharedInstance.lock();
    }
    return sharedInstance;
  }
  
  protected ModulePackCommerceRoleSet()
  {
    super("ModulePackCommerceRoleSet");
    onReset();
  }
  
  protected void onReset()
  {
    Mask localMask1 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(etablissementClass == null ? (etablissementClass = loadClass("com.telroren.logipol.model.Etablissement")) : etablissementClass, localMask1));
    Mask localMask2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
    put(new DefaultRole(geoEtablissementClass == null ? (geoEtablissementClass = loadClass("com.telroren.logipol.model.GeoEtablissement")) : geoEtablissementClass, localMask2));
    Mask localMask3 = new Mask().or(BasicModeEnum.CONSULTATION);
    put(AdressePackRoleSet.sharedInstance(), localMask3);
    Mask localMask4 = new Mask().or(BasicModeEnum.CONSULTATION);
    put(new DefaultRole(typeEtablissementClass == null ? (typeEtablissementClass = loadClass("com.telroren.logipol.model.TypeEtablissement")) : typeEtablissementClass, localMask4));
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
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
