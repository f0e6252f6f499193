package com.telroren.logipol.core.util;

import java.util.Date;

/**
 * Acc?s aux propri?t?s de donn?es de type date d\'un objet.
 */
public interface IDatePropertyDescriptor extends IPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type date pour l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur de la propri?t? de type date.
   */
  Date dateValue(Object element) throws WrappedException;
}
