/*
 * Exposes one static check, isAvailable, which returns false unconditionally.
 */
package com.telroren.logipol.logipedia;

public class Logipedia {

    private static boolean isInit = false;

    public static boolean isAvailable() {
        return false;
    }

}
