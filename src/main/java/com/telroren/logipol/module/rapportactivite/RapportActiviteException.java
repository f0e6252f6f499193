/*
 * Checked exception thrown by the report module, carrying a message, a wrapped cause such as a
 * DataAccessException, or both.
 */
package com.telroren.logipol.module.rapportactivite;

public class RapportActiviteException extends Exception {
    private static final long serialVersionUID = 1;

    public RapportActiviteException() {
    }

    public RapportActiviteException(String s) {
        super(s);
    }

    public RapportActiviteException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public RapportActiviteException(Throwable throwable) {
        super(throwable);
    }
}
