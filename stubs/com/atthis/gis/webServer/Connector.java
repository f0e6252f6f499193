/*
 * Stand-in for the GIS engine's data source interface (com.atthis.gis.webServer.Connector), which has no
 * copy here. A connector is set up from the properties of its source and serves the elements of its
 * layers inside a box.
 */
package com.atthis.gis.webServer;

import com.atthis.gis.common.Box;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

public interface Connector {

	void init(Properties p) throws Exception;

	void reinit(Properties p) throws Exception;

	void reload();

	void exit();

	String getSyscoord();

	List getLayersNames();

	Box getExtends();

	VectorImageResultSet read(Box b, Vector layers, boolean attributs, int imWidth, int imHeight) throws Exception;
}
