package com.telroren.logipol.core.util;

/**
 * Acc?s de base aux propri?t?s d\'un objet.
 */
public interface IPropertyDescriptorSet {

  /**
   * Retourne le nombre de propri?t?s support?es par ce d?scripteur, y compris les
   * d?scripteurs des fils.
   *
   * @return Le nombre de propri?t?s support?es.
   */
  int getPropertyCount();

  /**
   * Retourne la propri?t? associ?e ? l'index sp?cifi?.
   *
   * <p>Ce param?tre doit d?rivre de {@code 0} et ne pas exc?der le nombre
   * de propri?t?s disponibles.</p>
   *
   * @param index Index de la propri?t?.
   *
   * @return Le descripteur associ? ? cet index.
   */
  IPropertyDescriptor getPropertyAt(int index);

  /**
   * Retourne la propri?t? associ?e ? l'identifiant sp?cifi?, si
   * embo?t?.
   *
   * @param id Identifiant de la propri?t?.
   *
   * @return Le descripteur associ? ? cet identifiant.
   *
   * @exception NullPointerException si {@code id} vaut {@code null}.
   * @exception IllegalArgumentException si {@code id} vaut vide (zero).
   */
  IPropertyDescriptor getProperty(String id);

}
