/*
 * Stand-in for the map server (the GIS engine's web server, com.atthis.gis.webServer), which has no copy
 * here. It serves, on the host and port of its configuration (localhost by default):
 *   /servlet/logipol?REQUEST=image   the map drawn by ImageEngineBean as a PNG (size=w,h, area=box,
 *                                    layers=..., themes=..., theme.<name>.layers, theme.<name>.<param>)
 *   /servlet/logipol?REQUEST=extent  the extent of all sources: xmin,ymin,xmax,ymax
 *   /servlet/logipol?REQUEST=info    the elements in the area: layer, ident, NAME=value... (tab separated)
 *   /servlet/logipol?REQUEST=features the features of LAYERS in BBOX: WKT, NAME=value... (tab separated)
 *   /servlet/logipolGeocode?street=  status line (0 found, 1 not found), then "x,y" and an empty line
 * Its configuration is a properties file (or XML properties when its name ends with .xml):
 *   port, host
 *   source.<name>.class, source.<name>.<property>   a Connector and its properties
 *   theme.<name>.class, theme.<name>.<property>     a Theme and its properties
 *   geocoder.class, geocoder.driver, geocoder.connectString, geocoder.user, geocoder.password,
 *   geocoder.<property>                             the Adresse geocoder and its database
 * Start: java com.atthis.gis.webServer.MapServer <configuration file>
 */
package com.atthis.gis.webServer;

import com.atthis.geocodage.Adresse;
import com.atthis.gis.common.Attribute;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.ComplexElement;
import com.atthis.gis.webServer.theme.Theme;
import com.atthis.gis.webServer.theme.ThemeParameterValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

public class MapServer {

	private final ImageEngineBean m_engine = new ImageEngineBean();
	private final Properties m_config;
	private HttpServer m_server;

	/** A source or theme that cannot be set up is reported and left out. */
	public MapServer(Properties config) {
		m_config = config;
		for (Iterator it = names("source.").iterator(); it.hasNext();) {
			String name = (String) it.next();
			try {
				Connector c = (Connector) Class.forName(config.getProperty("source." + name + ".class")).newInstance();
				c.init(sub("source." + name + "."));
				m_engine.addSource(name, c);
			} catch (Exception e) {
				System.out.println("MapServer: source " + name + " left out: " + e);
			}
		}
		for (Iterator it = names("theme.").iterator(); it.hasNext();) {
			String name = (String) it.next();
			try {
				Theme t = (Theme) Class.forName(config.getProperty("theme." + name + ".class")).newInstance();
				t.init(sub("theme." + name + "."));
				m_engine.addTheme(name, t);
			} catch (Exception e) {
				System.out.println("MapServer: theme " + name + " left out: " + e);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Properties config = new Properties();
		InputStream in = new FileInputStream(args[0]);
		try {
			if (args[0].endsWith(".xml")) {
				config.loadFromXML(in);
			} else {
				config.load(in);
			}
		} finally {
			in.close();
		}
		new MapServer(config).start();
	}

	public ImageEngineBean getEngine() {
		return m_engine;
	}

	public void start() throws IOException {
		String host = m_config.getProperty("host", "localhost");
		int port = Integer.parseInt(m_config.getProperty("port", "8080"));
		m_server = HttpServer.create(new InetSocketAddress(host, port), 0);
		m_server.createContext("/servlet/logipolGeocode", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				answer(ex, "text/plain", geocode(query(ex)).getBytes("ISO-8859-1"));
			}
		});
		m_server.createContext("/servlet/logipol", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map q = query(ex);
				try {
					String request = (String) q.get("REQUEST");
					if ("image".equals(request)) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						ImageIO.write(image(q), "png", out);
						answer(ex, "image/png", out.toByteArray());
					} else if ("extent".equals(request)) {
						answer(ex, "text/plain", (box(null) + "\n").getBytes("UTF-8"));
					} else if ("info".equals(request)) {
						answer(ex, "text/plain", info(q).getBytes("UTF-8"));
					} else if ("features".equals(request)) {
						answer(ex, "text/plain", features(q).getBytes("UTF-8"));
					} else {
						ex.sendResponseHeaders(400, -1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ex.sendResponseHeaders(500, -1);
				}
				ex.close();
			}
		});
		m_server.start();
		System.out.println("MapServer on " + host + ":" + m_server.getAddress().getPort());
	}

	public int getPort() {
		return m_server.getAddress().getPort();
	}

	public void stop() {
		m_server.stop(0);
	}

	// ---- requests ----

	private BufferedImage image(Map q) throws Exception {
		int[] size = ints((String) q.get("size"), 390, 300);
		Box area = box((String) q.get("area"));
		BufferedImage image = m_engine.draw(new ImageRequest(area, size[0], size[1], list((String) q.get("layers")), null), null);
		java.awt.Graphics2D g = image.createGraphics();
		for (Iterator it = list((String) q.get("themes")).iterator(); it.hasNext();) {
			String theme = (String) it.next();
			ImageRequest r = new ImageRequest(area, size[0], size[1], list((String) q.get("theme." + theme + ".layers")),
					themeParameters(q, theme));
			for (Iterator e = themeElements(theme, r).iterator(); e.hasNext();) {
				((BasisElement) e.next()).draw(g, area, size[0], size[1]);
			}
		}
		g.dispose();
		return image;
	}

	private String info(Map q) throws Exception {
		Box area = box((String) q.get("area"));
		StringBuffer sb = new StringBuffer();
		Vector layers = list((String) q.get("layers"));
		for (Iterator it = sources(layers).entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Connector c = (Connector) e.getValue();
			VectorImageResultSet rs = c.read(area, layers, true, 0, 0);
			while (rs.more()) {
				line(sb, (String) c.getLayersNames().get(0), rs.next());
			}
		}
		for (Iterator it = list((String) q.get("selectionThemes")).iterator(); it.hasNext();) {
			String theme = (String) it.next();
			ImageRequest r = new ImageRequest(area, 0, 0, list((String) q.get("theme." + theme + ".layers")),
					themeParameters(q, theme));
			for (Iterator e = themeElements(theme, r).iterator(); e.hasNext();) {
				BasisElement el = (BasisElement) e.next();
				if (area.intersects(el.getBox())) {
					line(sb, r.getLayers().isEmpty() ? theme : (String) r.getLayers().get(0), el);
				}
			}
		}
		return sb.toString();
	}

	private String features(Map q) throws Exception {
		double[] b = doubles((String) q.get("BBOX"));
		Box box = new Box(b[0], b[1], b[2], b[3]);
		boolean attributes = !"false".equals(q.get("ATTRIBUTES"));
		boolean geometry = !"false".equals(q.get("GEOMETRY"));
		StringBuffer sb = new StringBuffer();
		Vector layers = list((String) q.get("LAYERS"));
		for (Iterator it = sources(layers).values().iterator(); it.hasNext();) {
			VectorImageResultSet rs = ((Connector) it.next()).read(box, layers, attributes, 0, 0);
			while (rs.more()) {
				BasisElement e = rs.next();
				if (e == null) {
					continue;
				}
				sb.append(geometry && e.getGeometry() != null ? e.getGeometry().toString() : "");
				if (attributes) {
					for (Iterator n = e.getAttributeNames(); n.hasNext();) {
						Attribute a = e.getAttribute((String) n.next());
						sb.append('\t').append(a.getName()).append('=').append(clean(a.stringValue()));
					}
				}
				sb.append('\n');
			}
		}
		return sb.toString();
	}

	private String geocode(Map q) {
		try {
			String street = (String) q.get("street");
			Adresse adresse = (Adresse) Class.forName(m_config.getProperty("geocoder.class")).newInstance();
			Properties p = sub("geocoder.");
			Connection con = DriverManager.getConnection(p.getProperty("connectString"), p.getProperty("user"), p.getProperty("password"));
			try {
				p.put(Connection.class, con);
				p.put(ImageEngineBean.class, m_engine);
				adresse.init(p);
				Properties search = new Properties();
				search.setProperty("street", street == null ? "" : street);
				if (q.get("number") != null) {
					search.setProperty("number", (String) q.get("number"));
				}
				Point2D pt = adresse.search(search);
				if (pt != null) {
					return "0\n" + pt.getX() + "," + pt.getY() + "\n" + adresse.streetName() + "\n";
				}
			} finally {
				con.close();
			}
		} catch (Exception e) {
			System.out.println("MapServer geocode : " + e);
		}
		return "1\n";
	}

	// ---- helpers ----

	private List themeElements(String themeName, ImageRequest r) throws Exception {
		List elements = new Vector();
		Theme theme = m_engine.getTheme(themeName);
		if (theme == null) {
			return elements;
		}
		Map sources = sources(r.getLayers());
		if (sources.isEmpty()) {
			VectorImageResultSet rs = theme.read(r.getBox(), null, r, r.getWidth(), r.getHeight());
			while (rs.more()) {
				elements.add(rs.next());
			}
		}
		for (Iterator it = sources.values().iterator(); it.hasNext();) {
			VectorImageResultSet rs = theme.read(r.getBox(), (Connector) it.next(), r, r.getWidth(), r.getHeight());
			while (rs.more()) {
				elements.add(rs.next());
			}
		}
		elements.remove(null);
		return elements;
	}

	private Map sources(Vector layers) {
		Map found = new HashMap();
		for (Iterator it = names("source.").iterator(); it.hasNext();) {
			String name = (String) it.next();
			Connector c = m_engine.getSource(name);
			if (c == null) {
				continue;
			}
			for (Iterator l = c.getLayersNames().iterator(); l.hasNext();) {
				if (layers.contains(l.next())) {
					found.put(name, c);
				}
			}
		}
		return found;
	}

	private static Vector themeParameters(Map q, String theme) {
		Vector v = new Vector();
		String prefix = "theme." + theme + ".";
		for (Iterator it = q.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			if (key.startsWith(prefix) && !key.equals(prefix + "layers")) {
				v.add(new ThemeParameterValue(key.substring(prefix.length()), (String) e.getValue()));
			}
		}
		return v;
	}

	/** A complex element is given as its parts. */
	private static void line(StringBuffer sb, String layer, BasisElement e) {
		if (e == null) {
			return;
		}
		if (e instanceof ComplexElement) {
			List parts = ((ComplexElement) e).getElements();
			for (int i = 0; i < parts.size(); i++) {
				line(sb, layer, (BasisElement) parts.get(i));
			}
			return;
		}
		sb.append(layer).append('\t').append(e.getIdent() == null ? "" : e.getIdent());
		for (Iterator n = e.getAttributeNames(); n.hasNext();) {
			Attribute a = e.getAttribute((String) n.next());
			sb.append('\t').append(a.getName()).append('=').append(clean(a.stringValue()));
		}
		sb.append('\n');
	}

	private static String clean(String s) {
		return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
	}

	private Box box(String s) {
		if (s == null || s.length() == 0) {
			Box b = m_engine.getExtends();
			return b.isEmpty() ? new Box(0, 0, 1000, 1000) : b;
		}
		double[] d = doubles(s);
		return new Box(d[0], d[1], d[2], d[3]);
	}

	private static double[] doubles(String s) {
		StringTokenizer st = new StringTokenizer(s, ",");
		double[] d = new double[4];
		for (int i = 0; i < 4; i++) {
			d[i] = Double.parseDouble(st.nextToken().trim());
		}
		return d;
	}

	private static int[] ints(String s, int w, int h) {
		if (s == null) {
			return new int[] { w, h };
		}
		StringTokenizer st = new StringTokenizer(s, ",");
		return new int[] { Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()) };
	}

	private static Vector list(String s) {
		Vector v = new Vector();
		if (s != null) {
			StringTokenizer st = new StringTokenizer(s, ",");
			while (st.hasMoreTokens()) {
				v.add(st.nextToken().trim());
			}
		}
		return v;
	}

	private List names(String prefix) {
		List names = new Vector();
		for (Enumeration e = m_config.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (key.startsWith(prefix) && key.endsWith(".class")) {
				names.add(key.substring(prefix.length(), key.length() - ".class".length()));
			}
		}
		return names;
	}

	private Properties sub(String prefix) {
		Properties p = new Properties();
		for (Enumeration e = m_config.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (key.startsWith(prefix)) {
				p.setProperty(key.substring(prefix.length()), m_config.getProperty(key));
			}
		}
		return p;
	}

	private static Map query(HttpExchange ex) throws UnsupportedEncodingException {
		Map q = new HashMap();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			StringTokenizer st = new StringTokenizer(raw, "&");
			while (st.hasMoreTokens()) {
				String pair = st.nextToken();
				int eq = pair.indexOf('=');
				if (eq > 0) {
					String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
					String charset = key.equals("street") || key.equals("number") || key.equals("id_commune") ? "ISO-8859-1" : "UTF-8";
					q.put(key, URLDecoder.decode(pair.substring(eq + 1), charset));
				}
			}
		}
		return q;
	}

	private static void answer(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
