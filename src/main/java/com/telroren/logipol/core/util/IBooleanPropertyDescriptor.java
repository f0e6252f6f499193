package com.telroren.logipol.core.util;

/**
 * Description d'un champ d'un objet manipul?.
 * Retourne un booléen.
 *
 */
public interface IBooleanPropertyDescriptor extends IPropertyDescriptor {

  /**
   * Retourne le champ sous forme de booleen.
   *
   * @return boolean
   * @param target l'objet cible dont le champ est récup?r?
   */
  public boolean booleanValue(Object target) throws WrappedException;

}
