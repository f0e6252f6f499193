/*
 * Stand-in for the query factory of the maker's GIS library (com.telroren.gis.comm), which has no copy
 * here. A spatial query asks the map server for the features of its layers:
 *   GET <server>?REQUEST=features&LAYERS=a,b&BBOX=xmin,ymin,xmax,ymax&RELATION=r&ATTRIBUTES=true|false
 *       &GEOMETRY=true|false
 * and reads one feature a line: the WKT geometry (or empty), then NAME=value fields, separated by tabs.
 */
package com.telroren.gis.comm;

import com.telroren.gis.feature.FeatureException;
import com.telroren.gis.feature.IAttribute;
import com.telroren.gis.feature.IFeature;
import com.telroren.gis.feature.IFeatureResultSet;
import com.telroren.gis.feature.ISpatialFeatureQuery;
import com.telroren.gis.geometry.GeometryFactoryProvider;
import com.telroren.gis.geometry.IGeometry;
import com.telroren.gis.geometry.WKTParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryFactory {

	public static ISpatialFeatureQuery createSpatialFeatureQuery(IDsigConnection connection) {
		return new SpatialFeatureQuery(connection);
	}

	private static class SpatialFeatureQuery implements ISpatialFeatureQuery {
		private final IDsigConnection m_connection;
		private final List m_layers = new ArrayList();
		private double[] m_box = { -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
		private int m_relation;
		private boolean m_attributes = true;
		private boolean m_geometry = true;

		SpatialFeatureQuery(IDsigConnection connection) {
			m_connection = connection;
		}

		public void addLayer(int layer) {
			m_layers.add(Integer.valueOf(layer));
		}

		public void setGeometry(double xMin, double yMin, double xMax, double yMax) {
			m_box = new double[] { xMin, yMin, xMax, yMax };
		}

		public void setRelation(int relation) {
			m_relation = relation;
		}

		public void setAttributes(boolean attributes) {
			m_attributes = attributes;
		}

		public void setGeometry(boolean geometry) {
			m_geometry = geometry;
		}

		public IFeatureResultSet execute() throws ConnectionException, FeatureException {
			StringBuffer layers = new StringBuffer();
			for (int i = 0; i < m_layers.size(); i++) {
				layers.append(i == 0 ? "" : ",").append(m_layers.get(i));
			}
			String url = m_connection.getServerURL() + "?REQUEST=features&LAYERS=" + layers + "&BBOX=" + m_box[0] + ","
					+ m_box[1] + "," + m_box[2] + "," + m_box[3] + "&RELATION=" + m_relation + "&ATTRIBUTES="
					+ m_attributes + "&GEOMETRY=" + m_geometry;
			List lines = new ArrayList();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						if (line.length() > 0) {
							lines.add(line);
						}
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new ConnectionException(url, e);
			}
			return new FeatureResultSet(lines);
		}
	}

	private static class FeatureResultSet implements IFeatureResultSet {
		private List m_lines;
		private int m_index;

		FeatureResultSet(List lines) {
			m_lines = lines;
		}

		public boolean hasNext() {
			return m_lines != null && m_index < m_lines.size();
		}

		public IFeature nextFeature() throws FeatureException {
			String[] fields = ((String) m_lines.get(m_index++)).split("\t", -1);
			IGeometry geometry = null;
			if (fields[0].length() > 0) {
				try {
					geometry = GeometryFactoryProvider.getFactory().createGeometry(fields[0]);
				} catch (WKTParseException e) {
					throw new FeatureException(fields[0], e);
				}
			}
			Map attributes = new HashMap();
			for (int i = 1; i < fields.length; i++) {
				int eq = fields[i].indexOf('=');
				if (eq > 0) {
					attributes.put(fields[i].substring(0, eq), new Attribute(fields[i].substring(0, eq), fields[i].substring(eq + 1)));
				}
			}
			return new Feature(geometry, attributes);
		}

		public void dispose() {
			m_lines = null;
		}
	}

	private static class Feature implements IFeature {
		private final IGeometry m_geometry;
		private final Map m_attributes;

		Feature(IGeometry geometry, Map attributes) {
			m_geometry = geometry;
			m_attributes = attributes;
		}

		public IGeometry getGeometry() {
			return m_geometry;
		}

		public IAttribute getAttribute(String name) {
			return (IAttribute) m_attributes.get(name);
		}
	}

	private static class Attribute implements IAttribute {
		private final String m_name;
		private final String m_value;

		Attribute(String name, String value) {
			m_name = name;
			m_value = value;
		}

		public String getName() {
			return m_name;
		}

		public String stringValue() {
			return m_value;
		}
	}

}
