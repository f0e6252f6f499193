/*
 * Checked exception for print failures; three of the four providers here wrap their lookup
 * failures in it as the cause.
 */
package com.telroren.logipol.common.setting.print;

public class ImpressionException extends Exception
{
    public ImpressionException()
    {
    }

    public ImpressionException( String message )
    {
        super( message );
    }

	public ImpressionException(Throwable cause)
	{
		super(cause);
	}

	public ImpressionException(String message, Throwable cause)
	{
		super(message, cause);
	}



}
