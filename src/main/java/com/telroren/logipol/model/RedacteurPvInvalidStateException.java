/*
 * Invalid-state exception for a redacteur PV that turns its numeric error code into a message.
 */
package com.telroren.logipol.model;

/**
 * Main RedacteurPvInvalidStateException class.
 */
public class RedacteurPvInvalidStateException extends
		InvalidStateException {
	private static final long serialVersionUID = 3664411261829245817L;

	public RedacteurPvInvalidStateException(int e) {
		super(e);
	}

	public RedacteurPvInvalidStateException(String m, int e) {
		super(m, e);
	}

	public RedacteurPvInvalidStateException(String m, Throwable t, int e) {
		super(m, t, e);
	}

	public RedacteurPvInvalidStateException(Throwable t) {
		super(t);
	}

	/**
	 * @see com.telroren.logipol.model.InvalidStateException#getMessageFromErrorCode(int)
	 */
	protected String getMessageFromErrorCode(int i) {
		// Code 0 yields only SAVE_PREMESSAGE, made a string by the concatenation; any other code
		// falls through the switch and yields an empty string.
		String message = "";
		switch (i) {
		// ERRORS FOR SAVING
		case 0:
			message = SAVE_PREMESSAGE + "";
			break;
		}

		return message;
	}
}
