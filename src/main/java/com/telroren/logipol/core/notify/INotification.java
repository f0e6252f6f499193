package com.telroren.logipol.core.notify;

/**
 * Description d'un changement survenu sur un {@link INotifier}.
 */
public interface INotification {

  /**
   * Type de changement (par exemple 3 pour un ajout dans une liste).
   */
  int getEventType();

  /**
   * May be null: Notification leaves it unset until setNotifier is called.
   */
  INotifier getNotifier();

  Object getOldValue();

  Object getNewValue();

  /**
   * Position concernée dans une liste, -1 s'il n'y en a pas.
   */
  int getPosition();
}
