/*
 * Unchecked exception, since it extends RuntimeException and needs no throws clause, raised when
 * an OID lacks the required implementation; each of its four constructors passes a message and a
 * cause straight to the superclass.
 */
package com.telroren.logipol.model;

/**
 * Exception lancée si un OID n'implémente pas IOIDImplementation
 */
public class InvalidOIDImplementationException extends RuntimeException
{
    private static final long serialVersionUID = 394755156353895589L;

    public InvalidOIDImplementationException()
    {
        super();
    }

    public InvalidOIDImplementationException(String message)
    {
        super(message);
    }

    public InvalidOIDImplementationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public InvalidOIDImplementationException(Throwable cause)
    {
        super(cause);
    }
}
