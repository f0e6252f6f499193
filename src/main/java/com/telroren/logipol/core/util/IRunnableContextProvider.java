package com.telroren.logipol.core.util;

/**
 * Contrat exposé par tout objet donnant accès à une infrastructure permettant l'exécution
 * asynchrone de taches.
 */
public interface IRunnableContextProvider {

  /**
   * Supplies the context used to run tasks with progress.
   */
  IRunnableContext getRunnableContext();

}
