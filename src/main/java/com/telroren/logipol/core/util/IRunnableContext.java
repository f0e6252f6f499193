package com.telroren.logipol.core.util;

/**
 * Contrat permettant d'effectuer une opération de manière asynchrone ou non.
 * L'opération doit signaler son avancement.
 */
public interface IRunnableContext {

  /**
   * Exécute l'opération spécifiée et est notifié de ses avancées au travers
   * des notifications associées au moniteur de progression.
   * Si fork est vrai et que l'opération peut être exécutée dans un autre thread, alors
   * rendez la main et exécutez l'opération dans un autre thread.
   * Si cancelable est vrai, l'opération doit pouvoir être annulée.
   *
   * @param fork vrai si l'opération est traité dans un thread distinct, faux sinon.
   * @param cancelable Vrai si l'opération doit accepter les annulation, faux sinon.
   * @param runnable l'opération à traiter.
   */
  void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable);

  /**
   * Retourne le throwable et/ou la cause ayant éventuellement déclenché l'exception.
   *
   * @return L'exception ayant levé une erreur ou {@code null} s'il n'y en a pas.
   */
  Throwable getThrown();

}
