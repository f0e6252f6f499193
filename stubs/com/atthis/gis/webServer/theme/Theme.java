/*
 * Stand-in for the GIS engine's theme interface (com.atthis.gis.webServer.theme.Theme), which has no
 * copy here. A theme reads the elements of a connector for an image request and dresses or filters them.
 */
package com.atthis.gis.webServer.theme;

import com.atthis.gis.common.Box;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.ImageRequest;
import com.atthis.gis.webServer.VectorImageResultSet;

import java.util.Properties;
import java.util.Vector;

public interface Theme {

	String getShortDescription();

	String getDescription();

	void init(Properties p) throws Exception;

	void reinit(Properties p) throws Exception;

	void exit();

	/** ThemeParameter list. */
	Vector getParameters();

	VectorImageResultSet read(Box b, Connector connector, ImageRequest request, int imWidth, int imHeight) throws Exception;
}
