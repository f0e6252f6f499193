package com.telroren.logipol.core.util;

/**
 * Checked exception for logger failures; it adds nothing to Exception.
 */
public class LoggerException extends Exception {

	/**
	 * Constructor for LoggerException.
	 */
	public LoggerException() {
		super();
	}

	/**
	 * Constructor for LoggerException.
	 * 
	 * @param message
	 */
	public LoggerException(String message) {
		super(message);
	}

	/**
	 * Constructor for LoggerException.
	 * 
	 * @param cause
	 */
	public LoggerException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor for LoggerException.
	 * 
	 * @param message
	 * @param cause
	 */
	public LoggerException(String message, Throwable cause) {
		super(message, cause);
	}

}
