package com.telroren.logipol.core.util;

/**
 * Listener qui notifie l'utilisateur de la modification d'un ensemble d'éléments, l'utilisateur devrait recharger l'ensemble
 * des éléments dès qu'il reçoit cette notification.
 */
public interface IListChangeListener {
  /**
   * Carries no detail, so receivers must reload everything.
   */
  void listChanged();
}
