/*
 * Checked exception with the four usual Exception constructors, so every caller of a method that
 * throws it must catch or declare it.
 */
package com.telroren.logipol.core.ui;

/**
 * Checked exception for failures while running an action.
 */
public class ActionException extends Exception {

    public ActionException() {
        super();
    }

    public ActionException(String msg) {
        super(msg);
    }

    public ActionException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ActionException(Throwable cause) {
        super(cause);
    }
}
