package com.telroren.logipol.core.command;

/**
 * Checked exception thrown by command creation and execution, so callers of the registry and of
 * commands must handle it.
 */
public class CommandException extends Exception
{

	/**
	 * Fixed serialization id, so serialized instances stay compatible while the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = -3009783677340113756L;

	/**
	 * Constructs a new exception with <code>null</code> as its detail message.
	 */
	public CommandException()
	{
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 */
	public CommandException(String message)
	{
		super(message);
	}

	/**
	 * Constructs a new exception with the specified cause and a detail message
	 * of <code>(cause==null ? null : cause.toString())</code>.
	 * 
	 * @param cause
	 */
	public CommandException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 * 
	 * @param message
	 * @param cause
	 */
	public CommandException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
