/*
 * Carries an int error code for an invalid Ville state and turns a known code into a message built
 * from DELETE_PREMESSAGE plus a text looked up by key.
 */
package com.telroren.logipol.model;

public class VilleInvalidStateException extends InvalidStateException {

	public static final int DELETE_VILLE_STILL_HAVE_RUE = 1;

	public VilleInvalidStateException(int code) {
		super(code);
	}

	public VilleInvalidStateException(String msg, int code) {
		super(msg, code);
	}

	public VilleInvalidStateException(Throwable th) {
		super(th);
	}

	public VilleInvalidStateException(String msg, Throwable th, int code) {
		super(msg, th, code);
	}

	protected String getMessageFromErrorCode(int code) {
		String msg = "";
		switch (code) {
		case DELETE_VILLE_STILL_HAVE_RUE:
			msg = DELETE_PREMESSAGE + InvalidStateExceptionMessages.getString("VilleInvalidStateException.DELETE_VILLE_STILL_HAVE_RUE");
			break;

		// Unknown codes yield an empty string rather than null.
		default:
			break;
		}
		return msg;

	}

}
