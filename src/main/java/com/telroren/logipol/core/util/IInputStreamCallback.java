package com.telroren.logipol.core.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Interface int?grant le service de lecture d'une donn?e ainsi que son type.
 */
public interface IInputStreamCallback {

  /**
   * Fait appel ? la m?thode de chargement de la donn?e et copie le
   * flux du chargeur dans le flux de lecture.
   *
   * @param istm Flux dans lequel la donn?e est lue.
   *
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e, notamment lors de
   * la lecture du flux.
   */
  void inputStreamCallback(InputStream istm) throws IOException;

}
