/*
 * Stand-in for the GIS engine's element file writer (com.atthis.gis.webServer.drivers.ImageDriverWriter),
 * which has no copy here.
 */
package com.atthis.gis.webServer.drivers;

import com.atthis.gis.common.BasisElement;

public interface ImageDriverWriter {

	void write(BasisElement element) throws Exception;

	void close() throws Exception;
}
