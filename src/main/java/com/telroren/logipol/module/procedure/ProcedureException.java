/*
 * Checked exception raised by the procedure module's helpers, factory and properties lookup; the
 * four constructors forward message and cause to Exception unchanged.
 */
package com.telroren.logipol.module.procedure;

/**
 * Exception générique au Module.
 */

public class ProcedureException extends Exception {

	private static final long serialVersionUID = 8187980209689276831L;

	public ProcedureException() {
		super();
	}

	public ProcedureException(String message) {
		super(message);
	}

	public ProcedureException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProcedureException(Throwable cause) {
		super(cause);
	}
}
