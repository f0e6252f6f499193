package com.telroren.logipol.core.util;

import java.util.Map;

/**
 * Contrat ?tendu par tout objet qui doit ?tre int?gralement initialis? lors de
 * son utilisation ou cr?ation.
 *
 */
public interface IInitializable {

  /**
   * Initialise un objet selon la liste des propri?t?s (cl?, valeur) sp?cifi?es.
   *
   * @param args Liste des propri?t?s sous forme d'objet ? casier.<br>
   * <i>Ce param?tre doit ?tre non {@code null}.</i>
   *
   * @exception NullPointerException si {@code args} est {@code null}.
   */
  public void initialize(Map args);

}
