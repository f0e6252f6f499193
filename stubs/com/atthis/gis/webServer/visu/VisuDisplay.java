/*
 * Stand-in for the GIS engine's display style (com.atthis.gis.webServer.visu.VisuDisplay), which has no
 * copy here. A style is read from a properties file "<path>.xml" (XML properties: symbol, color "R,G,B",
 * size) and dressUp gives a point symbol that look. get returns null when the file cannot be read.
 */
package com.atthis.gis.webServer.visu;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.SymbolElement;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class VisuDisplay {

	private static final Map CACHE = new HashMap();

	private final String m_symbol;
	private final Color m_color;
	private final double m_size;

	private VisuDisplay(Properties p) {
		m_symbol = p.getProperty("symbol");
		m_color = parseColor(p.getProperty("color"));
		m_size = Double.parseDouble(p.getProperty("size", "-1"));
	}

	public static synchronized VisuDisplay get(String path) {
		if (path == null) {
			return null;
		}
		VisuDisplay v = (VisuDisplay) CACHE.get(path);
		if (v == null) {
			try {
				Properties p = new Properties();
				InputStream in = new FileInputStream(path + ".xml");
				try {
					p.loadFromXML(in);
				} finally {
					in.close();
				}
				v = new VisuDisplay(p);
				CACHE.put(path, v);
			} catch (Exception e) {
				System.out.println("VisuDisplay " + path + " : " + e);
				return null;
			}
		}
		return v;
	}

	public BasisElement dressUp(BasisElement element) {
		if (element instanceof SymbolElement) {
			SymbolElement s = (SymbolElement) element;
			if (m_symbol != null) {
				s.setSymbol(m_symbol);
			}
			if (m_color != null) {
				s.setColor(m_color);
			}
			if (m_size > 0) {
				s.setSize(m_size);
				s.setTypeSize(1);
			}
		}
		return element;
	}

	private static Color parseColor(String s) {
		if (s == null) {
			return null;
		}
		StringTokenizer st = new StringTokenizer(s, ",");
		return new Color(Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()),
				Integer.parseInt(st.nextToken().trim()));
	}
}
