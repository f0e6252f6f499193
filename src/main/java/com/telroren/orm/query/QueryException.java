package com.telroren.orm.query;

/**
 * Thrown when a query cannot be created or executed.
 */
public class QueryException extends Exception {

	/**
	 * A fixed serial version keeps serialized instances readable across builds.
	 */
	private static final long serialVersionUID = -2710942556321473925L;

	public QueryException() {
		super();
	}

	public QueryException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueryException(String message) {
		super(message);
	}

	public QueryException(Throwable cause) {
		super(cause);
	}

}
