/*
 * Checked exception that module methods throw in place of data-access, authorization and
 * initialization failures, keeping the original failure as the cause.
 */
package com.telroren.logipol.module.objet;

public class ObjetException extends Exception
{
    private static final long serialVersionUID = -8352711951289924566L;
    
    public ObjetException()
    {
        super();
    }
    
    public ObjetException(String message)
    {
        super(message);
    }
    
    public ObjetException(String message, Throwable cause)
    {
        super(message, cause);
    }
    
    public ObjetException(Throwable cause)
    {
        super(cause);
    }
}
