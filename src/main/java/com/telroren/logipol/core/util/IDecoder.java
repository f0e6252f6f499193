package com.telroren.logipol.core.util;

/**
 * Interface de g?n?ralisation des algorithmes de d?codage de donn?es.
 *
 * <p>D?crite ? ce jour, la notion d'encodage de donn?es concerne les
 * donn?es binaires (sous forme d'un tableau d'octets) ou textuelles
 * contenues dans une cha?ne de caract?res.</p>
 *
 */
public interface IDecoder {

  /**
   * Retourne vrai si l'encodeur peut d?coder les donn?es sp?cifi?es.
   *
   * <p>L'interface {@code Decoder} suppose que certaines formes de donn?es
   * ne sont pas d?codables par toutes les impl?mentations d'algorithmes de
   * d?codage. La m?thode {@link #canDecode(byte[])} pr?c?de l'ex?cution de
   * la m?thode de d?codage {@link #decode(byte[])} afin de pr?venir les
   * situations d'exceptions li?es au d?codage.</p>
   *
   * <p>Il n'y a pas de d?finition formelle d'une cha?ne encodable. De ce fait,
   * les impl?mentation d'algorithme de d?codage doivent se reposer sur l'analyse
   * de la structure de la cha?ne pour d?terminer si celle-ci est cod?e.</p>
   *
   * @param bytes la cha?ne ? examiner.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return {@code true} si la cha?ne est d?codable, {@code false} sinon.
   *
   * @exception DecoderException si un probl?me inattendu g?n?re une exception.
   */
  public boolean canDecode(byte[] bytes) throws DecoderException;

  /**
   * Effectue le d?codage de la cha?ne sp?cifi? et retourne la cha?ne d?cod?e.
   *
   * @param bytes la cha?ne ? d?coder.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return la cha?ne d?cod?e.
   * @exception DecoderException si une erreur provoque un ?chec du d?codage.
   */
  public byte[] decode(byte[] bytes) throws DecoderException;

}
