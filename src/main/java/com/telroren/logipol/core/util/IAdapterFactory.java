package com.telroren.logipol.core.util;

/**
 * Une IAdapterFactory adapte des objets pour un Object.
 *
 */
public interface IAdapterFactory {

  /**
   * Gives callers a test before they ask createAdapter for an IAdaptable.
   */
  public boolean canAdapt(Object object);

  public IAdaptable createAdapter(Object object);

}
