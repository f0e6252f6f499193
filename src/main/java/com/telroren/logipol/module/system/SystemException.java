package com.telroren.logipol.module.system;

/**
 * Exception du module Système
 * 
 */
public class SystemException extends Exception {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible when fields of this class
     * change.
     */
    private static final long serialVersionUID = -2954390262531307731L;

    /**
     * Constructeur
     * 
     * @param message
     */
    public SystemException(String message) {
        super(message);
    }

    /**
     * Constructeur
     * 
     * @param message
     * @param cause
     */
    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }

}
