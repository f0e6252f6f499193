package com.telroren.logipol.core.util;

/**
 * D?finit les m?thodes g?n?ralis?es sur les propri?t?s de type num?rique.
 */
public interface INumberPropertyDescriptor extends IPropertyDescriptor {

  /**
   * Retourne une instance de {@link Number Number} associ? ? la valeur de
   * l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return Une instance associ? ? la valeur ou {@code null} si aucune n\'a
   * ?t? d?finie.
   */
  Number numberValue(Object element) throws WrappedException;
}
