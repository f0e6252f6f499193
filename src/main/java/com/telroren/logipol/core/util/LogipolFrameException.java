/*
 * Checked exception whose four constructors only forward message and cause to Exception, adding
 * nothing else.
 */
package com.telroren.logipol.core.util;

public class LogipolFrameException extends Exception {
	public LogipolFrameException() {
		super();
	}

	public LogipolFrameException(String message) {
		super(message);
	}

	public LogipolFrameException(String message, Throwable cause) {
		super(message, cause);
	}

	public LogipolFrameException(Throwable cause) {
		super(cause);
	}
}
