package com.telroren.logipol.module.otv;

/**
 * Checked exception of the Otv module, mostly wrapping DataAccessException or journal errors with
 * a message for display.
 */
public class OtvException extends Exception
{
	private static final long serialVersionUID = 293727808017777359L;

	/**
	 * Crée une nouvelle instance de OtvException.
	 */
	public OtvException()
	{
		super();
	}

	/**
	 * Crée une nouvelle instance de OtvException.
	 * @param message
	 */
	public OtvException(String message)
	{
		super(message);
	}

	/**
	 * Crée une nouvelle instance de OtvException.
	 * @param message
	 * @param cause
	 */
	public OtvException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Crée une nouvelle instance de OtvException.
	 * @param cause
	 */
	public OtvException(Throwable cause)
	{
		super(cause);
	}

}
