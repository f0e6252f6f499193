package com.telroren.logipol.core.util;

/**
 * Acc?s aux propri?t?s de donn?es num?riques de type int d\'un objet.
 */
public interface IIntPropertyDescriptor extends INumberPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type entier pour l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur de la propri?t? de type enti?re.
   */
  int intValue(Object element) throws WrappedException;
}
