/*
 * Provides a shared role set named ModulePackRegieRecetteRoleSet. It is created on first request
 * and then locked, and its onReset registers no roles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;

public class ModulePackRegieRecetteRoleSet extends DefaultRoleSet {

  static ModulePackRegieRecetteRoleSet sharedInstance;

  public static ModulePackRegieRecetteRoleSet sharedInstance() {
    if (sharedInstance == null) {
      sharedInstance = new ModulePackRegieRecetteRoleSet();
      sharedInstance.lock();
    }
    return sharedInstance;
  }

  protected ModulePackRegieRecetteRoleSet() {
    super("ModulePackRegieRecetteRoleSet");
    onReset();
  }

  /**
   * The body is empty, so this set holds no roles of its own.
   */
  protected void onReset() {
  }

}
