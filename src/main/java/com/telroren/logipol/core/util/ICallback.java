package com.telroren.logipol.core.util;

/**
 * Permet de réagir à un évenement.
 *
 */
public interface ICallback {

  /**
   * Receives one CallbackEvent and declares no checked exception.
   */
  public void callback(CallbackEvent event);

}
