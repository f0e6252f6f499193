/*
 * Checked exception raised while building query descriptors, for example when a fragment or
 * descriptor lacks its id; the constructors mirror those of Exception.
 */
package com.telroren.orm.query.descriptor;

public class DescriptionException extends Exception {

	private static final long serialVersionUID = 5547857520993757694L;

	public DescriptionException() {
		super();
	}

	public DescriptionException(String message, Throwable cause) {
		super(message, cause);
	}

	public DescriptionException(String message) {
		super(message);
	}

	public DescriptionException(Throwable cause) {
		super(cause);
	}

	
	
}
