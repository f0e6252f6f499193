/*
 * Checked exception the appel module uses to wrap data-access, authorization and lookup failures,
 * with the four usual Exception constructors.
 */
package com.telroren.logipol.module.appel;

public class AppelException extends Exception {

	private static final long serialVersionUID = -2921945543437911615L;

	public AppelException() {
		super();
	}

	public AppelException(String message) {
		super(message);
	}

	public AppelException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppelException(Throwable cause) {
		super(cause);
	}

}
