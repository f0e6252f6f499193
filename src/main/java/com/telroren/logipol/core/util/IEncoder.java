package com.telroren.logipol.core.util;

/**
 * Interface de g?n?ralisation des algorithmes d'encodage de donn?es.
 *
 * <p>L'encodage recouvre la notion de transcodage de donn?es, n?cessaire
 * pour v?hiculer des donn?es entre un client et un serveur, selon des
 * limitations ou des raisons d'optimisation comme la diminution de la
 * taille des donn?es ou facilitation du traitement en les normalisant sous
 * forme d'octets.</p>
 *
 * <p>D?crite ? ce jour, la notion d'encodage de donn?es concerne les
 * donn?es binaires (sous forme d'un tableau d'octets) ou textuelles
 * contenues dans une cha?ne de caract?res.</p>
 *
 */
public interface IEncoder {

  /**
   * Retourne vrai si les donn?es sp?cifi?es sont dans le format support? par
   * l'encodeur.
   *
   * <p>L'interface {@code Encoder} suppose que certaines formes de donn?es
   * ne sont pas encodables par toutes les impl?mentations d'algorithmes
   * d'encodage. La m?thode {@link #isCompatible(byte[])} pr?c?de l'ex?cution
   * de la m?thode d'une encodage {@link #encode(byte[])} afin de pr?venir
   * les situations d'exceptions li?es ? l'encodage.</p>
   *
   * @param data la donn?e ? examiner.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return {@code true} si la donn?e est formatable, {@code false} sinon.
   * @exception EncoderException si un probl?me inattendu g?n?re une exception.
   */
  public boolean isCompatible(byte[] data) throws EncoderException;

  /**
   * Effectue l'encodage de la donn?e sp?cifi? et retourne la donn?e cod?e.
   *
   * @param data la donn?e ? encoder.<br>
   * <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
   *
   * @return la donn?e encod?e.
   * @exception EncoderException si une erreur provoque un ?chec du formatage.
   */
  public byte[] encode(byte[] data) throws EncoderException;

}
