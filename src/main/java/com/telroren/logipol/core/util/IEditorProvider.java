package com.telroren.logipol.core.util;

/**
 * Contrat expos? par tout objet offrant l\'acc?s ? un ?diteur.
 */
public interface IEditorProvider {

  /**
   * Retourne l\'?diteur associ? ? l\'?l?ment sp?cifi?.
   *
   * @param id Le code de l\'?diteur recherch?.
   *
   * @return Un objet {@link IEditor IEditor} associ? au type d\'?l?ment
   * sp?cifi?, ou {@code null} si aucun ne lui a ?t? d?signd?.
   */
  IEditor getEditor(String id);
}
