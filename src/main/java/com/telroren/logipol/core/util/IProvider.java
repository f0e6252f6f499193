package com.telroren.logipol.core.util;

/**
 * Le contrat impos? ? toute impl?menation dont l'intention est de fournir
 * une donn?e associ?e ? un objet.
 */
public interface IProvider {

  /**
   * Returns the data tied to the given element.
   */
  Object getValue(Object element);

}
