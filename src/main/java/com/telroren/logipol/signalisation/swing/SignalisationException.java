/*
 * Checked exception thrown by the Signalisation methods, mostly wrapping query, external or
 * data-access failures as its cause, with a short message.
 */
package com.telroren.logipol.signalisation.swing;

/**
 * Exception  caractre technique relative aux problmes d'accs aux donnes des signalisations.
 *
 */
public class SignalisationException extends Exception {
    private static final long serialVersionUID = -3354811393467908758L;

    public SignalisationException() {
        super();
    }
    public SignalisationException(String strMessage) {
        super(strMessage);
    }
    /**
     * Keeps the wrapped cause for getCause and stack traces.
     */
    public SignalisationException(String strMessage, Throwable throwable) {
        super(strMessage, throwable);
    }
    public SignalisationException(Throwable throwable) {
        super(throwable);
    }

}
