/*
 * Stand-in for the geometry factory of the maker's GIS library (com.telroren.gis.geometry), which has no
 * copy here. Geometries are read from WKT with JTS and wrapped as IPoint / ILineString.
 */
package com.telroren.gis.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.linearref.LengthIndexedLine;

public class GeometryFactoryProvider {

	private static final GeometryFactoryProvider FACTORY = new GeometryFactoryProvider();

	private final com.vividsolutions.jts.geom.GeometryFactory m_jts = new com.vividsolutions.jts.geom.GeometryFactory();

	public static GeometryFactoryProvider getFactory() {
		return FACTORY;
	}

	/** Reads any WKT geometry the stand-in knows (points and line strings). */
	public IGeometry createGeometry(String wkt) throws WKTParseException {
		Geometry g = read(wkt);
		if (g instanceof Point) {
			return new JtsPoint((Point) g);
		}
		if (g instanceof LineString) {
			return new JtsLineString((LineString) g);
		}
		throw new WKTParseException("Unsupported geometry: " + g.getGeometryType());
	}

	public IPoint createPoint(String wkt) throws WKTParseException {
		Geometry g = read(wkt);
		if (!(g instanceof Point)) {
			throw new WKTParseException("Not a POINT: " + wkt);
		}
		return new JtsPoint((Point) g);
	}

	public IPoint createPoint(double x, double y) {
		return new JtsPoint(m_jts.createPoint(new Coordinate(x, y)));
	}

	public ILineString createLineString(String wkt) throws WKTParseException {
		Geometry g = read(wkt);
		if (!(g instanceof LineString)) {
			throw new WKTParseException("Not a LINESTRING: " + wkt);
		}
		return new JtsLineString((LineString) g);
	}

	private Geometry read(String wkt) throws WKTParseException {
		if (wkt == null) {
			throw new WKTParseException("No WKT text");
		}
		try {
			return new WKTReader(m_jts).read(wkt.trim());
		} catch (ParseException e) {
			throw new WKTParseException(e.getMessage(), e);
		}
	}

	private static class JtsPoint implements IPoint {
		private final Point m_point;

		JtsPoint(Point point) {
			m_point = point;
		}

		public int getType() {
			return POINT;
		}

		public double getX() {
			return m_point.getX();
		}

		public double getY() {
			return m_point.getY();
		}

		public String toString() {
			return m_point.toText();
		}
	}

	private class JtsLineString implements ILineString {
		private final LineString m_line;

		JtsLineString(LineString line) {
			m_line = line;
		}

		public int getType() {
			return LINESTRING;
		}

		public double getLength() {
			return m_line.getLength();
		}

		public IPoint getPointAtLength(double length) {
			Coordinate c = new LengthIndexedLine(m_line).extractPoint(length);
			return createPoint(c.x, c.y);
		}

		public String toString() {
			return m_line.toText();
		}
	}
}
