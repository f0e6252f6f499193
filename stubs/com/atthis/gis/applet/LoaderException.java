/*
 * Stand-in for the map component's load error (com.atthis.gis.applet.LoaderException), which has no copy
 * here: the map server could not be reached or gave no image.
 */
package com.atthis.gis.applet;

public class LoaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
