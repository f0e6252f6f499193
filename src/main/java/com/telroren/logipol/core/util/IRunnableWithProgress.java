package com.telroren.logipol.core.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Contrat permettant l'opération peut être assujettie au système de progression des tâches
 * au sein du productif.
 */
public interface IRunnableWithProgress {

  /**
   * Exécute l'opération et notifie ses avancées au travers
   * du moniteur de progression.
   *
   * @param monitor le moniteur où l'opération annonce son avancée (non {@code null}).
   *
   * @exception InvocationTargetException Si l'exécution de l'opération déclenche une
   * exception, la cause contient l'exception originale.
   * @exception InterruptedException si l'opération a été interrompue.
   */
  void run(IProgressMonitor monitor)
    throws InvocationTargetException, InterruptedException;

}
