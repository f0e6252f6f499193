package com.telroren.logipol.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface d?crivant le service de chargement d'une donn?e ainsi que son type.
 */
public interface IOutputStreamCallback {

  /**
   * Charge la donn?e o? le flux d'entr?e est positionn? dans le flux
   * de sortie sp?cifi?e.
   *
   * @param ostm Flux dans lequel la donn?e est copi?e.
   *
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e, notamment lors de
   * la lecture du flux.
   */
  void outputStreamCallback(OutputStream ostm) throws IOException;

  /**
   * Retourne un {@code InputStream} qui permet de lire la donn?e
   * charg?e ? travers le flux de sortie.
   *
   * @return Un flux permettant de lire la donn?e.
   *
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e, notamment lors de
   * la lecture du flux.
   */
  InputStream getInputStream() throws IOException;

  /**
   * Retourne la taille en octet de la donn?e charg?e.
   *
   * @return Le nombre d'octet.
   *
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e, notamment lors de
   * la lecture du flux.
   */
  int getByteCount() throws IOException;

}
