/*
 * Stand-in for the line string of the maker's GIS library (com.telroren.gis.geometry), which has no copy
 * here.
 */
package com.telroren.gis.geometry;

public interface ILineString extends IGeometry {

	double getLength();

	/** The point found at the given distance from the start, walking along the line. */
	IPoint getPointAtLength(double length);
}
