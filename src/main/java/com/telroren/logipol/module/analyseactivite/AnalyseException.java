/*
 * Checked exception raised by the analysis tasks when a query fails, and by the display action;
 * each constructor passes its message and cause straight to Exception.
 */
package com.telroren.logipol.module.analyseactivite;

public class AnalyseException extends Exception {

	private static final long serialVersionUID = 8601013594745232782L;

	public AnalyseException() {
		super();
	}

	public AnalyseException(String message) {
		super(message);
	}

	public AnalyseException(Throwable cause) {
		super(cause);
	}

	public AnalyseException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
