/*
 * Checked exception for the fourrière module, with the four usual Exception constructors: none,
 * message, cause, or message and cause.
 */
package com.telroren.logipol.module.fourriere;

public class FourriereException extends Exception
{

	private static final long	serialVersionUID	= -3995941838113944423L;

	public FourriereException()
    {
        super();
    }

    public FourriereException(String p_Message)
    {
        super(p_Message);
    }

    public FourriereException(String p_Message, Throwable cause)
    {
        super(p_Message, cause);
    }

    public FourriereException(Throwable cause)
    {
        super(cause);
    }

}
