/*
 * Stand-in for the map component (com.atthis.gis.applet.IDsigCarto), which has no copy here. It keeps the
 * state the program gives it (map server URL, area, home, visible layers, themes with their parameters,
 * selection layers and themes) and shows the image the map server draws for that state (getUrl). The
 * server is the one named by the "servlet" property (its data extent is asked with REQUEST=extent when
 * no start area is given); when it cannot be reached initCarto fails with a
 * LoaderException and the component shows its background image only.
 *
 * Picking: after showInfo/showInfoBox a click asks the server for the elements under the point
 * (REQUEST=info, one element a line: layer, ident, then NAME=value fields, tab separated) and sends a
 * selection event of type 0; after selectPoint a click sends the point (type 1); Escape or the right
 * button cancels (type 2).
 */
package com.atthis.gis.applet;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class IDsigCarto extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final int MODE_NONE = 0;
	private static final int MODE_INFO = 1;
	private static final int MODE_POINT = 2;

	private String m_servlet;
	private int m_width = 390;
	private int m_height = 300;
	private Box m_area;
	private Box m_home;
	private final List m_layers = new ArrayList();
	private final Map m_themes = new LinkedHashMap();
	private final List m_selectionThemes = new ArrayList();
	private String m_selectionLayers;
	private final List m_listeners = new ArrayList();
	private Image m_image;
	private Image m_background;
	private int m_mode = MODE_NONE;

	private static class ThemeState {
		String layers;
		boolean visible;
		final Map params = new LinkedHashMap();
	}

	public IDsigCarto() {
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				clicked(e);
			}
		});
	}

	public void initCarto(Properties p) throws LoaderException {
		m_servlet = p.getProperty("servlet");
		m_width = Integer.parseInt(p.getProperty("width", Integer.toString(m_width)));
		m_height = Integer.parseInt(p.getProperty("height", Integer.toString(m_height)));
		m_layers.clear();
		addLayers(p.getProperty("startLayer"));
		if (p.getProperty("startArea") != null) {
			m_area = parseBox(p.getProperty("startArea"));
		} else {
			m_area = readExtent();
		}
		m_home = m_area;
		String theme = p.getProperty("theme");
		if (theme != null && theme.length() > 0) {
			addTheme(theme, p.getProperty("startThemeLayer"), p.getProperty("orderThemeLayer"));
			setThemeVisibility(theme, true);
		}
		// themeParam: "theme,key,value;theme,key,value"
		String params = p.getProperty("themeParam");
		if (params != null) {
			StringTokenizer st = new StringTokenizer(params, ";");
			while (st.hasMoreTokens()) {
				String[] t = st.nextToken().split(",", 3);
				if (t.length == 3) {
					setThemeAddPropertie(t[0], t[1], t[2]);
				}
			}
		}
		loadImage();
	}

	public String getUrl() {
		StringBuffer url = new StringBuffer(m_servlet == null ? "" : m_servlet);
		url.append("?REQUEST=image&size=").append(m_width).append(",").append(m_height);
		if (m_area != null) {
			url.append("&area=").append(m_area);
		}
		url.append("&layers=").append(getLayersAsString());
		appendThemes(url, true);
		return url.toString();
	}

	private void appendThemes(StringBuffer url, boolean visibleOnly) {
		StringBuffer names = new StringBuffer();
		for (Iterator it = m_themes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			ThemeState t = (ThemeState) e.getValue();
			if (visibleOnly && !t.visible) {
				continue;
			}
			names.append(names.length() == 0 ? "" : ",").append(e.getKey());
			url.append("&theme.").append(encode((String) e.getKey())).append(".layers=").append(encode(t.layers));
			for (Iterator pit = t.params.entrySet().iterator(); pit.hasNext();) {
				Map.Entry pe = (Map.Entry) pit.next();
				url.append("&theme.").append(encode((String) e.getKey())).append(".").append(encode((String) pe.getKey()))
						.append("=").append(encode((String) pe.getValue()));
			}
		}
		url.append("&themes=").append(encode(names.toString()));
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (IOException e) {
			return s;
		}
	}

	/** The extent of the map server's data (REQUEST=extent). */
	private Box readExtent() throws LoaderException {
		String url = m_servlet + "?REQUEST=extent";
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
			try {
				return parseBox(in.readLine());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new LoaderException(url, e);
		}
	}

	private void loadImage() throws LoaderException {
		m_image = new LoaderV2(this).loadImageIDsig(getUrl());
		repaint();
	}

	public void reload() {
		reloadArea();
	}

	public void reloadArea() {
		try {
			loadImage();
		} catch (LoaderException e) {
			System.out.println("IDsigCarto: " + e);
		}
	}

	public void setBackgroundImage(String resource) {
		try {
			URL url = getClass().getResource(resource);
			m_background = url == null ? null : ImageIO.read(url);
		} catch (IOException e) {
			m_background = null;
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (m_background != null) {
			g.drawImage(m_background, 0, 0, getWidth(), getHeight(), this);
		}
		if (m_image != null) {
			g.drawImage(m_image, 0, 0, getWidth(), getHeight(), this);
		}
	}

	// ---- area ----

	public void setArea(String area) {
		m_area = parseBox(area);
	}

	public void setExtends(Box box) {
		m_area = box;
	}

	public String getExtendsAsString() {
		return m_area == null ? null : m_area.toString();
	}

	public Box getHome() {
		return m_home;
	}

	public void setHome(Box home) {
		m_home = home;
	}

	public void goHome() {
		if (m_home != null) {
			m_area = m_home;
		}
		reloadArea();
	}

	private void move(double fx, double fy) {
		if (m_area != null) {
			double dx = (m_area.m_xMax - m_area.m_xMin) * fx;
			double dy = (m_area.m_yMax - m_area.m_yMin) * fy;
			m_area = new Box(m_area.m_xMin + dx, m_area.m_yMin + dy, m_area.m_xMax + dx, m_area.m_yMax + dy);
		}
		reloadArea();
	}

	public void moveNorth(double f) {
		move(0, f);
	}

	public void moveSouth(double f) {
		move(0, -f);
	}

	public void moveEast(double f) {
		move(f, 0);
	}

	public void moveWest(double f) {
		move(-f, 0);
	}

	public void moveNorthEast(double f) {
		move(f, f);
	}

	public void moveNorthWest(double f) {
		move(-f, f);
	}

	public void moveSouthEast(double f) {
		move(f, -f);
	}

	public void moveSouthWest(double f) {
		move(-f, -f);
	}

	private void zoom(double factor) {
		if (m_area != null) {
			double cx = (m_area.m_xMin + m_area.m_xMax) / 2;
			double cy = (m_area.m_yMin + m_area.m_yMax) / 2;
			double hw = (m_area.m_xMax - m_area.m_xMin) / 2 * factor;
			double hh = (m_area.m_yMax - m_area.m_yMin) / 2 * factor;
			m_area = new Box(cx - hw, cy - hh, cx + hw, cy + hh);
		}
		reloadArea();
	}

	public void zoomIn(double factor) {
		zoom(1 / factor);
	}

	public void zoomOut(double factor) {
		zoom(factor);
	}

	/** Zooms in twice around the centre (no box is drawn with the mouse in this stand-in). */
	public void zoomBox() {
		zoomIn(2);
	}

	// ---- layers ----

	private void addLayers(String layers) {
		if (layers != null) {
			StringTokenizer st = new StringTokenizer(layers, ",");
			while (st.hasMoreTokens()) {
				setLayerVisibility(st.nextToken().trim(), true);
			}
		}
	}

	public void clearLayersToDisplay() {
		m_layers.clear();
	}

	public void setLayerVisibility(int layer, boolean visible) {
		setLayerVisibility(Integer.toString(layer), visible);
	}

	public void setLayerVisibility(String layer, boolean visible) {
		if (visible && !m_layers.contains(layer)) {
			m_layers.add(layer);
		} else if (!visible) {
			m_layers.remove(layer);
		}
	}

	public String getLayersAsString() {
		return join(m_layers);
	}

	/** Layer code to title (the code), for the layers shown and the selection layers. */
	public HashMap getListLayer() {
		HashMap map = new HashMap();
		for (int i = 0; i < m_layers.size(); i++) {
			map.put(m_layers.get(i), m_layers.get(i));
		}
		if (m_selectionLayers != null) {
			StringTokenizer st = new StringTokenizer(m_selectionLayers, ",");
			while (st.hasMoreTokens()) {
				String layer = st.nextToken().trim();
				map.put(layer, layer);
			}
		}
		return map;
	}

	// ---- themes ----

	public void addTheme(String name, String layers, String orderLayers) {
		ThemeState t = (ThemeState) m_themes.get(name);
		if (t == null) {
			t = new ThemeState();
			m_themes.put(name, t);
		}
		t.layers = layers;
	}

	public void removeAllTheme() {
		m_themes.clear();
		m_selectionThemes.clear();
	}

	public void setThemeVisibility(String name, boolean visible) {
		ThemeState t = (ThemeState) m_themes.get(name);
		if (t != null) {
			t.visible = visible;
		}
	}

	/** Names of the visible themes. */
	public Vector getThemeVisibility() {
		Vector v = new Vector();
		for (Iterator it = m_themes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((ThemeState) e.getValue()).visible) {
				v.add(e.getKey());
			}
		}
		return v;
	}

	public String getThemeListAsString() {
		return join(new ArrayList(m_themes.keySet()));
	}

	public String getThemeLayersAsString(String name) {
		ThemeState t = (ThemeState) m_themes.get(name);
		return t == null ? null : t.layers;
	}

	public void setThemeAddPropertie(String name, String key, String value) {
		ThemeState t = (ThemeState) m_themes.get(name);
		if (t == null) {
			addTheme(name, null, null);
			t = (ThemeState) m_themes.get(name);
		}
		t.params.put(key, value);
	}

	/** Parameter names of a theme. */
	public List getThemeParam(String name) {
		ThemeState t = (ThemeState) m_themes.get(name);
		return t == null ? new ArrayList() : new ArrayList(t.params.keySet());
	}

	public String getThemeParamValue(String name, String key) {
		ThemeState t = (ThemeState) m_themes.get(name);
		return t == null ? null : (String) t.params.get(key);
	}

	// ---- selection ----

	public void setSelectionLayers(String layers) {
		m_selectionLayers = layers;
	}

	public void clearSelectionTheme() {
		m_selectionThemes.clear();
	}

	public void addSelectionTheme(String name) {
		if (!m_selectionThemes.contains(name)) {
			m_selectionThemes.add(name);
		}
	}

	public void addListenerSelection(IIDsigCartoSelectionListener listener) {
		m_listeners.add(listener);
	}

	public void showInfo() {
		m_mode = MODE_INFO;
	}

	public void showInfoBox() {
		m_mode = MODE_INFO;
	}

	public void selectPoint() {
		m_mode = MODE_POINT;
	}

	protected void fireSelection(int type, Object newObject) {
		IDsigCartoSelectionEvent event = new IDsigCartoSelectionEvent(this, type, newObject);
		Object[] listeners = m_listeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((IIDsigCartoSelectionListener) listeners[i]).selection(event);
		}
	}

	private Point2D.Float toMap(int px, int py) {
		if (m_area == null || getWidth() == 0 || getHeight() == 0) {
			return new Point2D.Float(px, py);
		}
		double x = m_area.m_xMin + (m_area.m_xMax - m_area.m_xMin) * px / getWidth();
		double y = m_area.m_yMax - (m_area.m_yMax - m_area.m_yMin) * py / getHeight();
		return new Point2D.Float((float) x, (float) y);
	}

	private void clicked(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) {
			if (m_mode != MODE_NONE) {
				m_mode = MODE_NONE;
				fireSelection(IDsigCartoSelectionEvent.CANCEL, null);
			}
			return;
		}
		Point2D.Float p = toMap(e.getX(), e.getY());
		if (m_mode == MODE_POINT) {
			m_mode = MODE_NONE;
			fireSelection(IDsigCartoSelectionEvent.POINT, p);
		} else if (m_mode == MODE_INFO) {
			m_mode = MODE_NONE;
			try {
				fireSelection(IDsigCartoSelectionEvent.ELEMENTS, queryInfo(p));
			} catch (IOException ex) {
				System.out.println("IDsigCarto: " + ex);
			}
		}
	}

	private Vector queryInfo(Point2D.Float p) throws IOException {
		double tolerance = m_area == null || getWidth() == 0 ? 1 : 3 * (m_area.m_xMax - m_area.m_xMin) / getWidth();
		StringBuffer url = new StringBuffer(m_servlet);
		url.append("?REQUEST=info&area=").append(new Box(p.x - tolerance, p.y - tolerance, p.x + tolerance, p.y + tolerance));
		url.append("&layers=").append(m_selectionLayers == null ? "" : encode(m_selectionLayers));
		url.append("&selectionThemes=").append(encode(join(m_selectionThemes)));
		appendThemes(url, true);
		Vector elements = new Vector();
		BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url.toString()).openStream(), "UTF-8"));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.split("\t", -1);
				if (f.length < 2) {
					continue;
				}
				IDsigCartoElement element = new IDsigCartoElement(f[0], f[1]);
				for (int i = 2; i < f.length; i++) {
					int eq = f[i].indexOf('=');
					if (eq > 0) {
						element.setAttribute(f[i].substring(0, eq), f[i].substring(eq + 1));
					}
				}
				elements.add(element);
			}
		} finally {
			in.close();
		}
		return elements;
	}

	private static Box parseBox(String s) {
		StringTokenizer st = new StringTokenizer(s, ",");
		return new Box(Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()),
				Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()));
	}

	private static String join(List list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(i == 0 ? "" : ",").append(list.get(i));
		}
		return sb.toString();
	}
}
