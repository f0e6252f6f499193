/*
 * Stand-in for the connection error of the maker's GIS library (com.telroren.gis.comm), which has no
 * copy here.
 */
package com.telroren.gis.comm;

public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
