/*
 * Stand-in for the point of the maker's GIS library (com.telroren.gis.geometry), which has no copy here.
 */
package com.telroren.gis.geometry;

public interface IPoint extends IGeometry {

	double getX();

	double getY();
}
