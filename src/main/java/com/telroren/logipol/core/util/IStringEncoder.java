package com.telroren.logipol.core.util;

/**
 * Interface de g?n?ralisation d'encodage de cha?ne de caract?res (string).
 * <p>Les donn?es encod?es g?r?es par cette interface sont d'une part encod?es
 * ? partir de cha?nes de caract?res, c'est-?-dire de s?quences d?finies
 * d?octets retp?sentables par la plate forme, ainsi que de tableau binaire.</p>
 *
 */
public interface IStringEncoder extends IEncoder {

  /**
   * Retourne vrai si les donn?es sp?cifi?es sont dans le format support? par
   * l'encodeur.
   *
   * <p>L'interface {@code StringEncoder} suppose que certaines formes de donn?es
   * ne sont pas encodables par toutes les impl?mentations d'algorithmes
   * d'encodage.</p>
   *
   * @param text la donn?e ? examiner.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return {@code true} si la donn?e est formatable, {@code false} sinon.
   * @exception EncoderException si un probl?me inattendu g?n?re une exception.
   */
  boolean isCompatible(String text) throws EncoderException;

  /**
   * Effectue l'encodage de la cha?ne sp?cifi?e.
   *
   * @param text la donn?e ? encoder.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return La cha?ne encod?e.
   * @exception EncoderException si une erreur provoque un ?chec du formatage.
   */
  String encodeString(String text) throws EncoderException;

  /**
   * Effectue l'encodage du tableau sp?cifi?.
   *
   * @param data la donn?e ? encoder.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return la valeur associ?e.
   * @exception EncoderException si une erreur provoque un ?chec de l'encodage.
   */
  String encodeString(byte[] data) throws EncoderException;

}
