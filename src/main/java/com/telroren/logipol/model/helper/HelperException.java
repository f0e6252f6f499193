/*
 * Checked exception that RueHelper throws to wrap data-access and authorization failures. Each
 * constructor passes its message and cause unchanged to Exception.
 */
package com.telroren.logipol.model.helper;


public class HelperException
    extends Exception
{

    public HelperException()
    {
        super();
    }

    public HelperException(String message)
    {
        super(message);
    }

    public HelperException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public HelperException(Throwable cause)
    {
        super(cause);
    }

}
