package com.telroren.logipol.core.util;

/**
 * Interface standard permettant de demander dynamiquement un adapter pour une
 * classe.
 *
 */
public interface IAdaptable {

  /**
   * @param adapter
   * @return the object adapted during runtime or
   * null if no adapter could be found.
   */
  public Object getAdapter(Object adapter);

}
