package com.telroren.logipol.module.arretes;

/**
 * Checked exception for the Arretes module; UI actions wrap it in ActionException, while data
 * access and authorization failures are wrapped into it with the original kept as cause.
 */
public class ArretesException extends Exception {
    private static final long serialVersionUID = -2833510032035077483L;

    /**
     * Constructs a new <code>ArretesException</code> instance.
     */
    public ArretesException() {
    }

    /**
     * Constructs a new <code>ArretesException</code> instance.
     * 
     * @param pMessage the detail message.
     */
    public ArretesException(String pMessage) {
        super(pMessage);
    }

    /**
     * Constructs a new <code>ArretesException</code> instance.
     * 
     * @param pMessage the detail message.
     * @param pRootCause the root cause.
     */
    public ArretesException(String pMessage, Throwable pRootCause) {
        super(pMessage, pRootCause);
    }

    /**
     * Constructs a new <code>ArretesException</code> instance.
     * 
     * @param pRootCause the root cause.
     */
    public ArretesException(Throwable pRootCause) {
        super(pRootCause);
    }
}
