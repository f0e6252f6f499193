/*
 * Checked exception for main-courante operations. It offers the four standard Exception
 * constructors, so callers can wrap lower-level errors with a message, a cause or both.
 */
package com.telroren.logipol.module.maincourante;

public class MainCouranteException extends Exception {

    private static final long serialVersionUID = 7166486860217832264L;

    public MainCouranteException() {
        super();
    }

    public MainCouranteException(String message) {
        super(message);
    }

    public MainCouranteException(String message, Throwable cause) {
        super(message, cause);
    }

    public MainCouranteException(Throwable cause) {
        super(cause);
    }
}
