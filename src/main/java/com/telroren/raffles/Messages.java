/*
 * Looks up strings in the messages resource bundle. A missing key returns the key wrapped in '!'
 * instead of throwing.
 */
package com.telroren.raffles;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {

	private static final String BUNDLE_NAME = "com.telroren.raffles.messages";

    /**
     * Loaded once when the class initialises, so a missing bundle makes the class fail to
     * initialise.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {

    }

    static String getString(String key) {

        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // For key "x" this returns "!x!".
            return '!' + key + '!';
        }
    }
}
