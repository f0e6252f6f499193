package com.telroren.logipol.model;

/**
 * Checked exception for failures while creating an object; any message and cause are passed
 * unchanged to Exception.
 */
public class CreateException extends java.lang.Exception {
	/**
	 * Constructor for CreateException.
	 */
	public CreateException() {
		super();
	}

	/**
	 * Constructor for CreateException.
	 * @param msg
	 */
	public CreateException(String msg) {
		super(msg);
	}

	/**
	 * Constructor for CreateException.
	 * @param cause
	 */
	public CreateException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor for CreateException.
	 * @param message
	 * @param cause
	 */
	public CreateException(String message, Throwable cause) {
		super(message, cause);
	}

}
