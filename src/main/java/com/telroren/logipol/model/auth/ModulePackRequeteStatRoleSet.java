/*
 * Provides a shared role set named ModulePackRequeteStatRoleSet. It is created on first request
 * and then locked, and its onReset registers no roles.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;

public class ModulePackRequeteStatRoleSet extends DefaultRoleSet {

  static ModulePackRequeteStatRoleSet sharedInstance;

  public static ModulePackRequeteStatRoleSet sharedInstance() {
    if (sharedInstance == null) {
      sharedInstance = new ModulePackRequeteStatRoleSet();
      sharedInstance.lock();
    }
    return sharedInstance;
  }

  protected ModulePackRequeteStatRoleSet() {
    super("ModulePackRequeteStatRoleSet");
    onReset();
  }

  /**
   * The body is empty, so this set holds no roles of its own.
   */
  protected void onReset() {
  }

}
