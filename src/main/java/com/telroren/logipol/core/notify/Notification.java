/*
 * Value object for one change reported by a notifier: the event type, old and new values and list
 * position are fixed by the constructor. The notifier is not a constructor argument and stays null
 * until setNotifier is called, so a caller that wants getNotifier filled sets it before sending
 * the notification.
 */
package com.telroren.logipol.core.notify;

/**
 * Implémentation simple de {@link INotification}.
 */
public class Notification implements INotification {

  protected int eventType;
  protected INotifier notifier;
  protected Object oldValue;
  protected Object newValue;
  protected int position;

  public Notification(int eventType, Object oldValue, Object newValue, int position) {
    this.eventType = eventType;
    this.oldValue = oldValue;
    this.newValue = newValue;
    this.position = position;
  }

  public int getEventType() {
    return eventType;
  }

  public INotifier getNotifier() {
    return notifier;
  }

  /**
   * The only mutable field; it links this notification back to its source.
   */
  public void setNotifier(INotifier notifier) {
    this.notifier = notifier;
  }

  public Object getOldValue() {
    return oldValue;
  }

  public Object getNewValue() {
    return newValue;
  }

  public int getPosition() {
    return position;
  }
}
