/*
 * Stand-in for the geometry interface of the maker's GIS library (com.telroren.gis.geometry), which has
 * no copy here. A geometry tells its type: 1 point, 2 line string, 3 polygon.
 */
package com.telroren.gis.geometry;

public interface IGeometry {

	int POINT = 1;
	int LINESTRING = 2;
	int POLYGON = 3;

	int getType();
}
