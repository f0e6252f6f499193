/*
 * Checked exception raised by the map-editing module, which builds it by wrapping data-access and
 * adapter exceptions as its cause.
 */
package com.telroren.logipol.module.editcartographie;

public class EditCartographieException extends Exception {
	
	private static final long serialVersionUID = 2751256119035552551L;

	public EditCartographieException() {
		super();
	}

	public EditCartographieException(final String message) {
		super(message);
	}

	public EditCartographieException(final String message, 
			final Throwable cause) {
		super(message, cause);
	}

	public EditCartographieException(final Throwable cause) {
		super(cause);
	}
}
