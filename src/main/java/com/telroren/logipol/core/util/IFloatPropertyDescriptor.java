package com.telroren.logipol.core.util;

/**
 * Acc?s aux propri?t?s de donn?es num?riques de type float d\'un objet.
 */
public interface IFloatPropertyDescriptor extends INumberPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type flottant pour l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur de la propri?t? de type flottant.
   */
  float floatValue(Object element) throws WrappedException;

}
