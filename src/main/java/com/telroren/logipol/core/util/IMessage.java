package com.telroren.logipol.core.util;

/**
 * Repr?sente un message associ? ? un ?v?nement de l\'application.
 */
public interface IMessage {
  /**
   * Retourne le niveau associ? ? ce message.
   *
   * @return Le niveau associ? au message.
   */
  ILogger.ILevel getLevel();

  /**
   * Retourne le message par d?faut, il contient g?n?ralement un pattern qu\'il sera possible
   * de remplacer en fonction de la locale et des param?tres via un MessageFormat.
   *
   * @return Le message par d?faut.
   */
  String getDefaultMessage();

  /**
   * Retourne le code associ? au message.
   *
   * @return Le code identifiant le message.
   */
  String getCode();

  /**
   * Retourne les arguments du message associ?s au code.
   *
   * @return Les arguments du message.
   */
  Object[] getArgs();

  /**
   * Retourne l\'?ventuel throwable associ? au message.
   *
   * @return Le throwable associ? au message.
   */
  Throwable getThrowable();

  /**
   * Retourne l\'?ventuelle cause associ?e ? ce message.
   *
   * @return La cause associ?e ? ce message ou {@code null} s\'il n\'y en a pas.
   */
  IMessage getCause();
}
