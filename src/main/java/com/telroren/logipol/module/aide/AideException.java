package com.telroren.logipol.module.aide;

/**
 * Exception du module Aide
 * 
 */
public class AideException extends Exception {

    /**
     * Checked exception raised by the help module; the Swing UI catches it and shows it as an
     * error dialog rather than letting it propagate.
     */
    private static final long serialVersionUID = -1687232248029371685L;

    /**
     * Constructeur
     */
    public AideException() {
        super();
    }

    /**
     * Constructeur
     * 
     * @param message
     */
    public AideException(String message) {
        super(message);
    }

    /**
     * Constructeur
     * 
     * @param cause
     */
    public AideException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructeur
     * 
     * @param message
     * @param cause
     */
    public AideException(String message, Throwable cause) {
        super(message, cause);
    }

}
