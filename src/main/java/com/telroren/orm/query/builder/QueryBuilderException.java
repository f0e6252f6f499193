package com.telroren.orm.query.builder;

/**
 * Thrown when the text of a query cannot be built from its descriptor and configuration.
 */
public class QueryBuilderException extends Exception {

	/**
	 * Fixed serial version, so a serialized instance keeps deserializing while the class shape
	 * stays compatible.
	 */
	private static final long serialVersionUID = 6069173393307764315L;

	/**
	 * Keeps the underlying failure as the cause, so its stack trace stays reachable from the
	 * builder's error.
	 */
	public QueryBuilderException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueryBuilderException(String message) {
		super(message);
	}

}
