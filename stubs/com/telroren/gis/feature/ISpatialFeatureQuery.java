/*
 * Stand-in for the spatial query of the maker's GIS library (com.telroren.gis.feature), which has no copy
 * here: layers, a search box, a spatial relation, and whether attributes and geometries are wanted.
 */
package com.telroren.gis.feature;

import com.telroren.gis.comm.ConnectionException;

public interface ISpatialFeatureQuery {

	void addLayer(int layer);

	void setGeometry(double xMin, double yMin, double xMax, double yMax);

	void setRelation(int relation);

	void setAttributes(boolean attributes);

	void setGeometry(boolean geometry);

	IFeatureResultSet execute() throws ConnectionException, FeatureException;
}
