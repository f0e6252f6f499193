package com.telroren.logipol.core.notify;

/**
 * Ecouteur des changements d'un {@link INotifier}.
 */
public interface INotifierListener {

  /**
   * Called once for each notification the notifier forwards.
   */
  void notifyChanged(INotification notification);
}
