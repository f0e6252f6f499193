package com.telroren.logipol.core.util;

/**
 * Contrat ?tendu par tout objet pouvant ?tre averti de l'?volution
 * d'un progress monitor.
 */
public interface IProgressListener {

  /**
   * Notifie l'?coute que la progression a ?volu? selon les param?tres
   * indiqu?s dans l'?v?nement.
   *
   * @param ev Objet d?crivant l'?volution de la progression.<br>
   * <i>Ce param?tre doit ?tre non {@code null}.</i>
   */
  void changed(ProgressEvent ev);

  /**
   * Notifie l'?coute que la tache associ?e ? la progression s'est
   * termin?e selon les param?tres indiqu?s dans l'?v?nement.
   *
   * @param ev Objet d?crivant l'?volution de la progression.<br>
   * <i>Ce param?tre doit ?tre non {@code null}.</i>
   */
  void completed(ProgressEvent ev);

}
