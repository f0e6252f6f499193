/*
 * Stand-in for the GIS engine's map engine (com.atthis.gis.webServer.ImageEngineBean), which has no copy
 * here. It keeps the sources (connectors) and themes handed to it by name, answers attribute queries on
 * a source and draws the elements of an image request as a plain image (white background, elements in
 * their colours).
 */
package com.atthis.gis.webServer;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.webServer.theme.Theme;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class ImageEngineBean {

	private final Map m_sources = new LinkedHashMap();
	private final Map m_themes = new LinkedHashMap();

	public void addSource(String name, Connector connector) {
		m_sources.put(name, connector);
	}

	public Connector getSource(String name) {
		return (Connector) m_sources.get(name);
	}

	public void addTheme(String name, Theme theme) {
		m_themes.put(name, theme);
	}

	public Theme getTheme(String name) {
		return (Theme) m_themes.get(name);
	}

	/** Null when no source has this name. */
	public QueryProcessor getQueryProcessor(String sourceName) {
		Connector c = getSource(sourceName);
		return c == null ? null : new QueryProcessor(c);
	}

	/**
	 * Draws the request: every source serving one of the requested layers, through the named theme
	 * when one is given.
	 */
	public BufferedImage draw(ImageRequest request, String themeName) throws Exception {
		BufferedImage image = new BufferedImage(Math.max(1, request.getWidth()), Math.max(1, request.getHeight()),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		Theme theme = themeName == null ? null : getTheme(themeName);
		for (Iterator it = m_sources.values().iterator(); it.hasNext();) {
			Connector c = (Connector) it.next();
			Vector layers = new Vector(c.getLayersNames());
			layers.retainAll(request.getLayers());
			if (layers.isEmpty()) {
				continue;
			}
			ImageRequest r = new ImageRequest(request.getBox(), request.getWidth(), request.getHeight(), layers,
					request.getParameters());
			VectorImageResultSet rs = theme != null ? theme.read(request.getBox(), c, r, image.getWidth(), image.getHeight())
					: c.read(request.getBox(), layers, false, image.getWidth(), image.getHeight());
			while (rs.more()) {
				BasisElement e = rs.next();
				if (e != null) {
					e.draw(g, request.getBox(), image.getWidth(), image.getHeight());
				}
			}
		}
		g.dispose();
		return image;
	}

	public Box getExtends() {
		Box box = new Box();
		for (Iterator it = m_sources.values().iterator(); it.hasNext();) {
			Box b = ((Connector) it.next()).getExtends();
			if (b != null && !b.isEmpty()) {
				box.add(b.m_xMin, b.m_yMin);
				box.add(b.m_xMax, b.m_yMax);
			}
		}
		return box;
	}
}
