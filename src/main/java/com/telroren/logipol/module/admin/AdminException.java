/*
 * Checked exception for admin module failures, optionally wrapping the lower-level cause, such as
 * a driver or license error.
 */
package com.telroren.logipol.module.admin;

public class AdminException extends Exception {

	public AdminException() {
		super();
	}

	public AdminException(String message) {
		super(message);
	}

	public AdminException(String message, Throwable cause) {
		super(message, cause);
	}

	public AdminException(Throwable cause) {
		super(cause);
	}

}
