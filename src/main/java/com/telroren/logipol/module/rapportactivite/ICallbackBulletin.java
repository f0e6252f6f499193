/*
 * Callback interface with two notifications: rollback, and changeBulletin, which receives a
 * Bulletin.
 */
package com.telroren.logipol.module.rapportactivite;

import com.telroren.logipol.model.Bulletin;

public interface ICallbackBulletin
{
  public void rollback();

  public void changeBulletin(Bulletin p_bulletin);
}
