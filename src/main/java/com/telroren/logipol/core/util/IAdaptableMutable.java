package com.telroren.logipol.core.util;

/**
 * Interface standard permettant de demander dynamiquement un adapter pour une
 * classe et modifier la liste des adapters support?s.
 *
 */
public interface IAdaptableMutable extends IAdaptable {

  /**
   * Permet de connecter l'adapter à cet objet.
   *
   * @param adapterKey adapterKey
   */
  public void register(Class adapterKey, Object adapter);

  /**
   * Permet de deconnecter l'adapter à cet objet.
   *
   * @param adapterKey adapterKey
   */
  public void unregister(Class adapterKey);

}
