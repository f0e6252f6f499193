/*
 * Checked exception with four constructors, each passing its message and cause straight to
 * Exception; it adds no state or behaviour of its own.
 */
package com.telroren.logipol.core.util;

public class LogipolCartoException extends Exception {

	public LogipolCartoException() {
		super();
	}

	/**
	 * @param message
	 */
	public LogipolCartoException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public LogipolCartoException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public LogipolCartoException(Throwable cause) {
		super(cause);
	}
}
