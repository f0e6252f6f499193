/*
 * Checked exception with an optional message and cause; the IPrimitiveVisitor overloads declare it
 * so that visitors can pass failures out.
 */
package com.telroren.orm.util;

public class WrappedException extends Exception
{
	private static final long serialVersionUID = -4440566622706169736L;

	public WrappedException()
	{
		super();
	}

	public WrappedException(String message)
	{
		super(message);
	}

	public WrappedException(Throwable cause)
	{
		super(cause);
	}

	public WrappedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
