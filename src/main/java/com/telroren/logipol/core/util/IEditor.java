package com.telroren.logipol.core.util;

/**
 * Contrat destin? ? d?finir un ?diteur.
 */
public interface IEditor extends IProvider {

  /**
   * Retourne {@code true} si l\'?lement sp?cifi? supporte l\'?dition.
   *
   * @param element Objet ? ?diter.
   *
   * @return {@code true} si l\'?lement supporte l\'?dition, {@code false}
   * dans le cas contraire.
   */
  boolean isEditable(Object element);

  /**
   * Retourne la valeur courante portant sur l\'?lement sp?cifi?.
   *
   * @param element Objet dont on recherche la valeur.
   *
   * @return La valeur attach?e ? l\'?lement.
   */
  Object getValue(Object element);

  /**
   * D?finit la valeur associ?e ? l\'?lement sp?cifi?.
   *
   * @param element Objet sur lequel applique cette valeur.
   * @param value   Valeur de l\'?lement.
   */
  void setValue(Object element, Object value);
}
