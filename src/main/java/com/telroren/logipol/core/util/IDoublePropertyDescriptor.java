package com.telroren.logipol.core.util;

/**
 * Acc?s aux propri?t?s de donn?es num?riques de type double d\'un objet.
 */
public interface IDoublePropertyDescriptor extends INumberPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type double pour l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur de la propri?t? de type double.
   */
  double doubleValue(Object element) throws WrappedException;
}
