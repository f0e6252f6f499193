/*
 * Exception raised for an invalid Mc state, turning integer error codes into readable messages.
 */
package com.telroren.logipol.model;

public class McInvalidStateException extends InvalidStateException {

	private static final long serialVersionUID = -8078448375057264205L;
	public static final int SAVE_DATEFAIT_GREATER_THAN_CURRENTTIME = 1;

	public McInvalidStateException( int errorCode ) {
		super( errorCode );
	}

	public McInvalidStateException(String message, int errorCode) {
		super(message, errorCode);
	}

	public McInvalidStateException(Throwable e) {
		super(e);
	}

	public McInvalidStateException(String message, Throwable e, int errorCode) {
		super(message, e, errorCode);
	}

	protected String getMessageFromErrorCode( int errorCode ) {
		// Code 1 returns SAVE_PREMESSAGE followed by the text looked up under its message key; any
		// other code yields an empty string.
		String errorMessage = "";
		switch ( errorCode ) {
		case SAVE_DATEFAIT_GREATER_THAN_CURRENTTIME:
			errorMessage = SAVE_PREMESSAGE + InvalidStateExceptionMessages.getString("McInvalidStateException.SAVE_DATEFAIT_GREATER_THAN_CURRENTTIME");
		break;
            default:
            break;
		}
		return errorMessage;
	}
}
