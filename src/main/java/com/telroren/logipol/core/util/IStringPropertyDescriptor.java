package com.telroren.logipol.core.util;

/**
 * Acc?s aux propri?t?s de donn?es de type cha?ne de caract?res d\'un objet.
 */
public interface IStringPropertyDescriptor extends IPropertyDescriptor {

  /**
   * Retourne la valeur d\'une propri?t? de type cha?ne de caract?res pour
   * l\'objet sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur de la propri?t?.
   *
   * @return La valeur associ?e.
   */
  String stringValue(Object element) throws WrappedException;
}
