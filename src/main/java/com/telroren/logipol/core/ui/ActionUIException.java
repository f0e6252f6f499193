/*
 * Checked exception for UI action failures, offering the four standard Exception constructor forms
 * for message and cause.
 */
package com.telroren.logipol.core.ui;

public class ActionUIException extends Exception {

    public ActionUIException() {
        super();
    }

    public ActionUIException(String msg) {
        super(msg);
    }

    public ActionUIException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ActionUIException(Throwable cause) {
        super(cause);
    }
}
