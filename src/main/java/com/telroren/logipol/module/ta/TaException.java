package com.telroren.logipol.module.ta;

/**
 * Checked exception used by the TA module to wrap database and authorization failures so
 * callers handle a single type.
 */
public class TaException extends Exception {

	public TaException() {
	}

	public TaException(String message) {
		super(message);
	}

	/**
	 * The cause keeps the original database or authorization failure for logging and display.
	 */
	public TaException(String message, Throwable cause) {
		super(message, cause);
	}

	public TaException(Throwable cause) {
		super(cause);
	}
}
