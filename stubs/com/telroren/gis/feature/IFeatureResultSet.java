/*
 * Stand-in for the feature cursor of the maker's GIS library (com.telroren.gis.feature), which has no
 * copy here.
 */
package com.telroren.gis.feature;

public interface IFeatureResultSet {

	boolean hasNext();

	IFeature nextFeature() throws FeatureException;

	void dispose();
}
