package com.telroren.logipol.core.util;

/**
 * Acc?s aux propri?t?s de donn?es num?riques de type long d\'un objet.
 */
public interface ILongPropertyDescriptor extends INumberPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type long pour l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur de la propri?t? de type ?tendu.
   */

  long longValue(Object element) throws WrappedException;
}
