/*
 * Supplies current and default properties, and lets listeners register to be told through
 * propertiesChanged when they change.
 */
package com.telroren.logipol.core.util;

import java.util.Properties;

public interface IPropertiesProvider {
  void addPropertiesProviderListener(IListener listener);
  void removePropertiesProviderListener(IListener listener);


  Properties getProperties();

  Properties getDefaultProperties();

  public interface IListener {
    void propertiesChanged();
  }
}
