package com.telroren.logipol.core.util;

import java.util.List;

/**
 * Contrat exposé par tout objet pouvant récupérer un résultat de validation.
 * <p/>
 * <p>Un IValidationResult conteneur le résultat de la validation d'un objet. Pour offrir
 * plus de souplesse, la validation peut être ventilée sur chacune de ses propriétés. Il
 * peut y avoir autant de résultats fils que requis.</p>
 * <p/>
 * <p>Ces sous résultats de validation ont pour vocation à apporter les diagnostics
 * associés à des champs précis de l'objet.</p>
 *
 */
public interface IValidationResult {

  /**
   * Retourne le nom de l'objet soumis à la validation, cette donnée peut être
   * {@code null} si un nom n'a pas été défini. Le nom n'est pas modifiable.
   *
   * @return Retourne le nom de l'objet soumis à la validation.
   */
  String getObjectName();

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide du code
   * d'erreur et d'un message par défaut. Si un champs est actuellement configuré
   * alors le rejet s'applique à ce champ, sinon le rejet s'applique au
   * résultat courant.
   *
   * @param code Un code identifiant le rejet (i18n).<br>
   * <i>Ce paramètre doit être non {@code null}.</i>
   */
  void reject(String code);

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide du code,
   * du message d'erreur par défaut. Si un champs est actuellement configuré
   * alors le rejet s'applique à ce champ, sinon le rejet s'applique au
   * résultat courant.
   *
   * @param code           Un code identifiant le rejet (i18n).<br>
   *                       <i>Ce paramètre doit être non {@code null}.</i>
   * @param defaultMessage Le message par défaut associé à ce rejet.
   */
  void reject(String code, String defaultMessage);

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide du code,
   * du message d'erreur par défaut et impliquant une liste d'objet. Si un
   * champs est actuellement configuré alors le rejet s'applique à ce champ,
   * sinon le rejet s'applique au résultat courant.
   *
   * @param code           Un code identifiant le rejet (i18n).<br>
   *                       <i>Ce paramètre doit être non {@code null}.</i>
   * @param defaultMessage Le message par défaut associé à ce rejet.
   * @param args           Un tableau d'objet contenant les arguments du message.
   */
  void reject(String code, Object[] args, String defaultMessage);

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide du code et
   * de l'erreur levée. Si un champs est actuellement configuré
   * alors le rejet s'applique à ce champ, sinon le rejet s'applique au
   * résultat courant.
   *
   * @param code  Un code identifiant le rejet (i18n).<br>
   *              <i>Ce paramètre doit être non {@code null}.</i>
   * @param error L'erreur ayant provoqué le rejet.<br>
   *              <i>null n'est pas permis pour l'error</i><br>
   */
  void reject(String code, Throwable error);

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide du code,
   * du message d'erreur par défaut et de l'erreur levée. Si un champs est
   * actuellement configuré
   * alors le rejet s'applique à ce champ, sinon le rejet s'applique au
   * résultat courant.
   *
   * @param code           Un code identifiant le rejet (i18n).<br>
   *                       <i>Ce paramètre doit être non {@code null}.</i>
   * @param defaultMessage Le message par défaut associé à ce rejet.
   * @param error          L'erreur ayant provoqué le rejet.<br>
   *                       <i>null n'est pas permis pour l'error</i><br>
   */
  void reject(String code, String defaultMessage, Throwable error);

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide du code,
   * du message d'erreur par défaut et de l'erreur levée. Si un champs est
   * actuellement configuré
   * alors le rejet s'applique à ce champ, sinon le rejet s'applique au
   * résultat courant.
   *
   * @param code           Un code identifiant le rejet (i18n).<br>
   *                       <i>Ce paramètre doit être non {@code null}.</i>
   * @param defaultMessage Le message par défaut associé à ce rejet.
   * @param error          L'erreur ayant provoqué le rejet.<br>
   *                       <i>null n'est pas permis pour l'error</i><br>
   * @param args           Un tableau d'objet contenant les arguments du message.
   */
  void reject(String code, Object[] args, String defaultMessage, Throwable error);

  /**
   * Ajoute un rejet de validation pour le champs courant à l'aide d'un message.
   * Si un champs est actuellement configuré
   * alors le rejet s'applique à ce champ, sinon le rejet s'applique au
   * résultat courant.
   *
   * @param message Le message associé à ce rejet<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void reject(IMessage message);

  /**
   * Ajoute un message d'information au résultat. Un message n'a aucun impact
   * sur la validation du résultat.
   *
   * @param message Le message associé à ce rejet<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void info(String message);

  /**
   * Ajoute un message d'information au résultat. Un message n'a aucun impact
   * sur la validation du résultat.
   *
   * @param code    Un code identifiant le rejet (i18n).<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   * @param message Le message associé à ce rejet.<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void info(String code, String message);

  /**
   * Ajoute un message d'information au résultat. Un message n'a aucun impact
   * sur la validation du résultat.
   *
   * @param message Le message associé à ce rejet<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void info(IMessage message);

  /**
   * Ajoute un avertissmenet au résultat. Un warning n'a aucun impact
   * sur la validation du résultat.
   *
   * @param message Le message associé à ce rejet.<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void warning(String message);

  /**
   * Ajoute un avertissmenet au résultat. Un warning n'a aucun impact
   * sur la validation du résultat.
   *
   * @param code    Un code identifiant le rejet (i18n).<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   * @param message Le message associé à ce rejet<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void warning(String code, String message);

  /**
   * Ajoute un avertissment au résultat. Un warning n'a aucun impact
   * sur la validation du résultat.
   *
   * @param message Le message associé à ce rejet<br>
   *                <i>Ce paramètre doit être non {@code null}.</i>
   */
  void warning(IMessage message);

  /**
   * Retourne {@code true} si le résultat contient des sous résultats de
   * validation associés aux champs de l'objet validé.
   *
   * @return true si au moins un sous résultat de validation est associé à ce
   * résultat.
   */
  boolean hasSubResults();

  /**
   * Retourne {@code true} si le résultat contient des rejets de validation.
   * <p/>
   * <p>La méthode contrôle les rejets laissés par ce résultat mais regarde
   * également dans les sous résultats afin de déterminer si un rejet a été fait
   * même à un niveau profond.</p>
   * <p/>
   * <p>Dès lors, dans la plupart des cas, il s'agit de cette méthode que l'on
   * utilisera pour déterminer si la validation respecte les contraintes de
   * validation.</p>
   *
   * @return Retourne {@code true} si le résultat contient des rejets de
   * validation à quelconque niveau.
   */
  boolean hasRejections();

  /**
   * Retourne le nombre total de rejet pour cette validation. Ce total comprend
   * également les rejets laissés sur les sous résultats.
   * <p/>
   * <p>La méthode contrôle les rejets laissés par ce résultat mais regarde
   * également dans les sous résultats afin de déterminer si un rejet a été fait
   * même à un niveau profond.</p>
   *
   * @return Le nombre de rejet total pour cet objet. Zéro est renvoyé
   * si aucun rejet n'a été détecté.
   */
  int getRejectionCount();

  /**
   * Retourne le nombre total de sous résultat rattachés sous ce résultat.
   *
   * @return Zéro si aucun sous résultat.
   * @see #hasSubResults()
   * @see #subResults()
   */
  int getSubResultCount();

  /**
   * Ajoute le résultat indiqué comme un sous résultat de celui-ci. Les sous
   * résultats permettent de ventiler la validation entre plusieurs résultats.
   *
   * @param result Résultat de validation d'un champ de l'objet validé.<br>
   *               <i>Ce paramètre doit être non {@code null}.</i>
   *
   * @see #createSubResult(String)
   */
  void addSubResult(IValidationResult result);

  /**
   * Créer un nouveau résultat de validation et l'attache en tant que sous résultat
   * de validation. Les sous résultats permettent de ventiler la validation entre
   * plusieurs résultats.
   *
   * @param objectName Le nom du champ correspondant à ce résultat.<br>
   *                   <i>Ce paramètre doit être non {@code null}.</i>
   *
   * @return Le rapport de validation créé.
   *
   * @see #addSubResult(IValidationResult)
   */
  IValidationResult createSubResult(String objectName);

  /**
   * Retourne les sous résultats de la validation courante, c'est à dire
   * les résultats associés aux différents champs de l'objet validé.
   *
   * @return La liste des résultats de validations associés à cet objet.
   *
   * @see #hasSubResults()
   */
  List subResults();

  /**
   * Retourne {@code true} si le résultat contient des enregistrements de
   * validation associés aux contraintes identifiées lors de la validation.
   *
   * @return true si au moins un enregistrement est associé à ce
   * résultat.
   */
  boolean hasRecords();

  /**
   * Retourne les messages de rejet de ce résultat.
   */
  List getRejections();

  /**
   * Retourne les messages d'information de ce résultat.
   */
  List getInfos();

  /**
   * Retourne les messages d'avertissement de ce résultat.
   */
  List getWarnings();

  /**
   * Retourne tous les messages de ce résultat, dans l'ordre d'ajout.
   */
  List getContents();

}
