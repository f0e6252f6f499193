/*
 * Checked exception for query, criteria and order building; each constructor passes its message
 * and cause to Exception.
 */
package com.telroren.logipol.model.query;

public class QueryException extends Exception {

	private static final long serialVersionUID = -6498612316026520689L;

	public QueryException() {
		super();
	}

	public QueryException(String msg, Throwable e) {
		super(msg,e);
	}

	public QueryException(String msg) {
		super(msg);
	}

	public QueryException(Throwable e) {
		super(e);
	}

}
