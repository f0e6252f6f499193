/*
 * Checked exception for the doleance module; its four constructors mirror those of Exception for a
 * message, a cause, or both.
 */
package com.telroren.logipol.module.doleance;

public class DoleanceException extends Exception {

	private static final long serialVersionUID = 8497273054638459995L;

	public DoleanceException() {
		super();
	}

	public DoleanceException(String text) {
		super(text);
	}

	public DoleanceException(String text, Throwable t) {
		super(text, t);
	}
	
	public DoleanceException(Throwable t) {
		super(t);
	}

}
