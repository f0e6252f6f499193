package com.telroren.logipol.core.util;

/**
 * Interface de g?n?ralisation de d?codage de cha?ne de caract?res (string).
 * <p>Les donn?es encod?es g?r?es par cette interface sont encod?es ? partir
 * de cha?nes de caract?res, c'est-?-dire de s?quences d?finies d?octets
 * retp?sentables par la plate forme.</p>
 *
 */
public interface IStringDecoder extends IDecoder {

  /**
   * Retourne vrai si l'encodeur peut d?coder la cha?ne sp?cifi?e en entr?e.
   *
   * <p>L'interface {@code StringDecoder} suppose que certaines formes de donn?es
   * ne sont pas d?codables par toutes les impl?mentations d'algorithmes de
   * d?codage.</p>
   *
   * @param data la cha?ne ? examiner.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return {@code true} si la cha?ne est d?codable, {@code false} sinon.
   * @exception DecoderException si un probl?me inattendu g?n?re une exception.
   */
  boolean canDecodeString(String data) throws DecoderException;

  /**
   * Effectue le d?codage de la cha?ne sp?cifi?.
   *
   * @param data la cha?ne ? d?coder.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return la cha?ne d?cod?e.
   * @exception DecoderException si une erreur provoque un ?chec du d?codage.
   */
  String decodeString(String data) throws DecoderException;

  /**
   * Effectue le d?codage de la cha?ne sp?cifi?.
   *
   * @param bytes la cha?ne ? d?coder.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return la valeur associ?e.
   * @exception DecoderException si une erreur provoque un ?chec du d?codage.
   */
  String decodeString(byte[] bytes) throws DecoderException;

}
