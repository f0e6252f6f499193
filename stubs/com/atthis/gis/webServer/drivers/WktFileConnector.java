/*
 * Stand-in for the GIS engine's file data source (com.atthis.gis.webServer.drivers), which has no copy
 * here. It serves the elements kept in a text file, one a line: the WKT geometry (POINT or LINESTRING)
 * then NAME=value attributes, tab separated; the attribute IDENT, when present, is the element's
 * identifier. Properties: layer (layer name), file (path of the file).
 */
package com.atthis.gis.webServer.drivers;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.StringAttribute;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.VectorImageResultSet;
import com.telroren.gis.geometry.GeometryFactoryProvider;
import com.telroren.gis.geometry.IGeometry;
import com.telroren.gis.geometry.ILineString;
import com.telroren.gis.geometry.IPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class WktFileConnector implements Connector {

	private String m_layer;
	private File m_file;
	private List m_elements = new ArrayList();

	public void init(Properties p) throws Exception {
		m_layer = p.getProperty("layer");
		m_file = new File(p.getProperty("file"));
		reload();
	}

	public void reinit(Properties p) throws Exception {
		init(p);
	}

	public void reload() {
		List elements = new ArrayList();
		if (m_file.exists()) {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(m_file), "UTF-8"));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						if (line.trim().length() > 0) {
							elements.add(parse(line));
						}
					}
				} finally {
					in.close();
				}
			} catch (Exception e) {
				System.out.println("WktFileConnector " + m_file + " : " + e);
			}
		}
		m_elements = elements;
	}

	private static BasisElement parse(String line) throws Exception {
		String[] f = line.split("\t", -1);
		GeometryElement e = new GeometryElement(GeometryFactoryProvider.getFactory().createGeometry(f[0]));
		for (int i = 1; i < f.length; i++) {
			int eq = f[i].indexOf('=');
			if (eq > 0) {
				e.setAttribute(new StringAttribute(f[i].substring(0, eq), f[i].substring(eq + 1)));
			}
		}
		if (e.getAttribute("IDENT") != null) {
			e.setIdent(e.getAttribute("IDENT").stringValue());
		}
		return e;
	}

	public void exit() {
	}

	public String getSyscoord() {
		return null;
	}

	public List getLayersNames() {
		Vector v = new Vector();
		v.add(m_layer);
		return v;
	}

	public Box getExtends() {
		Box box = new Box();
		for (int i = 0; i < m_elements.size(); i++) {
			Box b = ((BasisElement) m_elements.get(i)).getBox();
			box.add(b.m_xMin, b.m_yMin);
			box.add(b.m_xMax, b.m_yMax);
		}
		return box;
	}

	public VectorImageResultSet read(final Box b, Vector layers, boolean attributs, int imWidth, int imHeight) {
		final List found = new ArrayList();
		for (int i = 0; i < m_elements.size(); i++) {
			BasisElement e = (BasisElement) m_elements.get(i);
			if (b.intersects(e.getBox())) {
				found.add(e);
			}
		}
		return new VectorImageResultSet() {
			private int m_index = -1;

			public boolean more() {
				return ++m_index < found.size();
			}

			public void rewind() {
				m_index = -1;
			}

			public BasisElement next() {
				return m_index < found.size() ? (BasisElement) found.get(m_index) : null;
			}
		};
	}

	/** An element of any geometry read from the file, drawn as a thin line or a dot. */
	static class GeometryElement extends BasisElement {
		private final IGeometry m_geometry;
		private final List m_points = new ArrayList();

		GeometryElement(IGeometry geometry) throws Exception {
			m_geometry = geometry;
			if (geometry instanceof IPoint) {
				m_points.add(geometry);
			} else if (geometry instanceof ILineString) {
				ILineString l = (ILineString) geometry;
				int n = 20;
				for (int i = 0; i <= n; i++) {
					m_points.add(l.getPointAtLength(l.getLength() * i / n));
				}
			}
			setColor(Color.gray);
		}

		public int getType() {
			return m_geometry.getType();
		}

		public IGeometry getGeometry() {
			return m_geometry;
		}

		public Box getBox() {
			Box box = new Box();
			for (int i = 0; i < m_points.size(); i++) {
				IPoint p = (IPoint) m_points.get(i);
				box.add(p.getX(), p.getY());
			}
			return box;
		}

		public void draw(Graphics2D g, Box view, int width, int height) {
			g.setColor(getColor());
			for (int i = 0; i < m_points.size(); i++) {
				IPoint p = (IPoint) m_points.get(i);
				int x = toPixelX(p.getX(), view, width);
				int y = toPixelY(p.getY(), view, height);
				if (i > 0) {
					IPoint q = (IPoint) m_points.get(i - 1);
					g.drawLine(toPixelX(q.getX(), view, width), toPixelY(q.getY(), view, height), x, y);
				} else if (m_points.size() == 1) {
					g.fillRect(x - 1, y - 1, 3, 3);
				}
			}
		}
	}
}
