/*
 * Looks up message texts by key in a resource bundle loaded once when the class initializes; a
 * missing key returns the key wrapped in exclamation marks, so "foo" becomes "!foo!".
 */
package com.telroren.logipol.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class InvalidStateExceptionMessages {

  private static final String BUNDLE_NAME = "com.telroren.logipol.model.resources.InvalidStateException";

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private InvalidStateExceptionMessages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      return '!' + key + '!';
    }
  }
}
