/*
 * Checked exception for context failures, carrying a message and an optional cause.
 */
package com.telroren.logipol.core.context;

public class ContextException extends Exception {

	private static final long serialVersionUID = -5214833749280381027L;

    public ContextException( final String message )
    {
        // Delegates with a null cause.
        this( message, null );
    }

    public ContextException( final String message,
        final Throwable throwable )
    {
        super( message, throwable );
    }


}
