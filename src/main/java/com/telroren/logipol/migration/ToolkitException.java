/*
 * Checked exception the migration Toolkit uses to wrap data-access and authorization failures from
 * its street lookups.
 */
package com.telroren.logipol.migration;

public class ToolkitException extends Exception {
	private static final long serialVersionUID = 4880143464711923888L;
	public ToolkitException() {
		super();
	}
	public ToolkitException(String message) {
		super(message);
	}
	public ToolkitException(Throwable cause) {
		super(cause);
	}
	public ToolkitException(String message, Throwable cause) {
		super(message, cause);
	}

}
