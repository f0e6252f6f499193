/*
 * Checked exception of the weapon module, with the four usual constructors for an optional message
 * and an optional wrapped cause.
 */
package com.telroren.logipol.module.arme;

public class ArmeException extends Exception {

	private static final long serialVersionUID = -9132013863435424874L;
	
	public ArmeException() {
	}

	public ArmeException(String message) {
		super(message);
	}

	public ArmeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArmeException(Throwable cause) {
		super(cause);
	}
}
