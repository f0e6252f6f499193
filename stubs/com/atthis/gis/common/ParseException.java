/*
 * Stand-in for the GIS engine's attribute parse error (com.atthis.gis.common.ParseException), which has
 * no copy here.
 */
package com.atthis.gis.common;

public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}
}
