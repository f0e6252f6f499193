// Stand-in for jacob's COM thread set-up (com.jacob.com.ComThread): the native COM bridge does not
// load here, so there is no apartment to enter.
package com.jacob.com;

public class ComThread {

    /**
     * Does nothing here, while jacob's InitMTA enters COM's multithreaded apartment.
     */
    public static void InitMTA() {
    }
}
