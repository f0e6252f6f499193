package com.telroren.logipol.core.util;

/**
 * Contrat exposé par tout objet pouvant valider une donnée.
 * <p/>
 * <p>Les validateurs sont capables de valider les objets pour lesquels
 * ils sont prévus, et peuvent tracer chaque rejet de validation.</p>
 * <p/>
 * <p>Les rejets peuvent être composés via un {@link IValidationResult IValidationResult}</p>
 *
 *
 */
public interface IValidator {

  /**
   * Retourne {@code true} si cette instance de validateur est capable
   * de prendre en compte la classe spécifiée en paramètre.
   * <p/>
   * <p>Les objets passés en arguments pour la validation doivent être
   * compatibles (être instances, étendre ou implémenter) avec la classe
   * reçue en argument.</p>
   *
   * @param type Classe de l'objet ciblé.<br>
   *             <i>Ce paramètre doit être non {@code null}.</i>
   *
   * @return Retourne {@code true} si le validateur peut prendre en compte
   * des instances de la classe ou de ses sous classes. Retourne false dans
   * le cas contraire.
   * @see #validate(Object, IValidationResult)
   */
  boolean supports(Class type);

  /**
   * Valide l'objet spécifié en param et regroupe les rejets de validation
   * en tant qu'un rejet de validation parent.
   *
   * @param target L'objet cible.<br>
   *               <i>Ce paramètre doit être non {@code null}.</i>
   * @param row    Le rapport de validation associé à l'objet cible.<br>
   *               <i>Ce paramètre doit être non {@code null}.</i>
   */
  void validate(Object target, IValidationResult row);

  /**
   * Retourne la version du validateur considéré.
   *
   * @return La version du validateur incluant son application de référence.
   */
  String getVersion();

}
