package com.telroren.logipol.core.util;

/**
 * Adaptateur de classes.
 *
 */
public interface IAdapter {

  /**
   * Retourne un adaptateur de target, d'id adapterID ou null si pas d'adaptateur.
   */
  public Object adapt(Object target, Object adapterID);

}
