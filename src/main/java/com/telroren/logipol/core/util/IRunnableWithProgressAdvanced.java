package com.telroren.logipol.core.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Contrat permettant d'effectuer des opérations de pré-traitement lors de l'exécution
 * de traitement sous la forme de tache asynchrone.
 */
public interface IRunnableWithProgressAdvanced extends IRunnableWithProgress {

  /**
   * Exécuté avant l'exécution de la tache. Peut être utilisé à des fins
   * de préparation.
   *
   * @exception InvocationTargetException la pre-initialisation ne peut être exécutée.
   */
  void preRun() throws InvocationTargetException, InterruptedException;

  /**
   * Exécutée indépendamment du résultat du traitement.
   * Peut être utilisée à des fins de nettoyage telles que fermer des flux ouverts depuis
   * {@code preRun}.
   *
   * @exception InvocationTargetException le post-traitement ne peut être exécuté.
   */
  void postRun() throws InvocationTargetException, InterruptedException;

}
