/*
 * Stand-in for the GIS engine's address geocoder interface (com.atthis.geocodage.Adresse), which has no
 * copy here. search takes the address in properties ("street", ...) and gives its point, or null.
 */
package com.atthis.geocodage;

import java.awt.geom.Point2D;
import java.util.Properties;

public interface Adresse {

	void init(Properties props) throws Exception;

	Point2D search(Properties props) throws Exception;

	String getNumStreet() throws Exception;

	String streetName() throws Exception;

	Adresse getNew() throws Exception;
}
