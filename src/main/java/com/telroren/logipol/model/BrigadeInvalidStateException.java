/*
 * Exception for a Brigade in an invalid state, built from an error code, a message, a cause or a
 * mix of these; an error code is turned into its message text by getMessageFromErrorCode.
 */
package com.telroren.logipol.model;

public class BrigadeInvalidStateException extends InvalidStateException {
	private static final long serialVersionUID = 4555032904470635536L;

	public BrigadeInvalidStateException(int errorCode) {
		super(errorCode);
	}

	public BrigadeInvalidStateException(String message,int errorCode) {
		super(message,errorCode);
	}

	public BrigadeInvalidStateException(Throwable cause) {
		super(cause);
	}

	public BrigadeInvalidStateException(String message, Throwable cause,int errorCode) {
		super(message, cause,errorCode);
	}

	public static final int DELETE_BRIGADE_STILL_HAVE_AGENT = 1;

	/**
	 * DELETE_BRIGADE_STILL_HAVE_AGENT yields DELETE_PREMESSAGE followed by the text read under its
	 * key; any other code falls through the switch and yields an empty string.
	 */
	protected String getMessageFromErrorCode(int errorCode) {
		String message = "";
		switch (errorCode) {
		case DELETE_BRIGADE_STILL_HAVE_AGENT:
			message = DELETE_PREMESSAGE + 
			InvalidStateExceptionMessages.getString("BrigadeInvalidStateException.DELETE_BRIGADE_STILL_HAVE_AGENT");
			break;
		}
		return message;
	}
}
