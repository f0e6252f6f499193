package com.telroren.logipol.core.notify;

/**
 * Objet qui signale ses changements à des écouteurs.
 */
public interface INotifier {

  /**
   * Listeners receive each notification passed to notify.
   */
  void addNotifierListener(INotifierListener listener);

  void removeNotifierListener(INotifierListener listener);

  /**
   * Transmet la notification aux écouteurs.
   */
  void notify(INotification notification);
}
