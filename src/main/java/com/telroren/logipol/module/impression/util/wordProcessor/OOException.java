/*
 * A checked exception with an optional message, adding no state or behaviour beyond Exception
 * itself.
 */
package com.telroren.logipol.module.impression.util.wordProcessor;

public class OOException
        extends Exception {

    private static final long serialVersionUID = 2820515603329211654L;

    public OOException() {
        super();
    }

    /**
     *
     * @param message the message
     */
    public OOException(String message) {
        super(message);
    }
}
