package com.telroren.logipol.model;

/**
 * Checked exception for failures while reading or writing business objects in the database;
 * any message and cause are passed unchanged to Exception.
 */
public class DataAccessException extends Exception {
	private static final long serialVersionUID = 1L;

	public DataAccessException() {
		super();
	}

	public DataAccessException(String msg) {
		super(msg);
	}

	/**
	 * With only a cause, the message becomes cause.toString(), as Exception(Throwable) does.
	 */
	public DataAccessException(Throwable cause) {
		super(cause);
	}

	public DataAccessException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
