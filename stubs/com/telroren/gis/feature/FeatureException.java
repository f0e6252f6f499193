/*
 * Stand-in for the feature error of the maker's GIS library (com.telroren.gis.feature), which has no copy
 * here.
 */
package com.telroren.gis.feature;

public class FeatureException extends Exception {

	private static final long serialVersionUID = 1L;

	public FeatureException(String message) {
		super(message);
	}

	public FeatureException(String message, Throwable cause) {
		super(message, cause);
	}
}
