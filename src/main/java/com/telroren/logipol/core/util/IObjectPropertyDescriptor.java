package com.telroren.logipol.core.util;

/**
 * Acc?s aux propri?t?s de donn?es de type objet d\'un objet.
 * <p>La valeur retourn? peut ?tre d\'type arbitraire, mais
 * elle n\'a pas vocation ? repr?senter un num?ro, une date ou un bool?en.</p>
 */
public interface IObjectPropertyDescriptor extends IPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type objet pour l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur de la propri?t?.
   */
  Object objectValue(Object element) throws WrappedException;
}
