/*
 * Stand-in for a feature attribute of the maker's GIS library (com.telroren.gis.feature), which has no
 * copy here.
 */
package com.telroren.gis.feature;

public interface IAttribute {

	String getName();

	String stringValue();
}
