/*
 * Checked exception for role checks, holding a message and an optional cause.
 */
package com.telroren.logipol.core.context;

/***
 * Exception for role object specific handling operations. 
 */
public class RoleException extends java.lang.Exception  {

	private static final long serialVersionUID = 7597831724986297700L;

    public RoleException( final String message )
    {
        // Passes a null cause, so both constructors end in the same superclass call.
        this( message, null );
    }

    public RoleException( final String message,
        final Throwable throwable )
    {
        super( message, throwable );
    }

}
