/*
 * Stand-in for the GIS engine's element cursor (com.atthis.gis.webServer.VectorImageResultSet), which
 * has no copy here: more() moves to the next element, next() returns it.
 */
package com.atthis.gis.webServer;

import com.atthis.gis.common.BasisElement;

public interface VectorImageResultSet {

	boolean more();

	void rewind();

	BasisElement next();
}
