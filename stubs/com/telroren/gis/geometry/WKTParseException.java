/*
 * Stand-in for the WKT parse error of the maker's GIS library (com.telroren.gis.geometry), which has no
 * copy here.
 */
package com.telroren.gis.geometry;

public class WKTParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public WKTParseException(String message) {
		super(message);
	}

	public WKTParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
