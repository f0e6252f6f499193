package com.telroren.logipol.core.util;

/**
 * Unchecked exception that carries a checked one through code that may not throw it.
 */
public class WrappedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Callers get the original exception back with getCause().
	 */
	public WrappedException(Throwable cause) {
		super(cause);
	}

	public WrappedException(String message, Throwable cause) {
		super(message, cause);
	}
}
