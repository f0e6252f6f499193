/*
 * Stand-in for the feature of the maker's GIS library (com.telroren.gis.feature), which has no copy
 * here: a geometry and named attributes.
 */
package com.telroren.gis.feature;

import com.telroren.gis.geometry.IGeometry;

public interface IFeature {

	/** Null when the query asked for no geometry. */
	IGeometry getGeometry();

	/** Null when the feature has no such attribute (or the query asked for none). */
	IAttribute getAttribute(String name);
}
