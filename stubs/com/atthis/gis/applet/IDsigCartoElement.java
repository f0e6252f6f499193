/*
 * Stand-in for a map element picked on the map component (com.atthis.gis.applet.IDsigCartoElement),
 * which has no copy here: its layer, its identifier and its attributes as text (in the server's order).
 */
package com.atthis.gis.applet;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IDsigCartoElement {

	private final String m_layer;
	private final String m_ident;
	private final Map m_attributes = new LinkedHashMap();

	public IDsigCartoElement(String layer, String ident) {
		m_layer = layer;
		m_ident = ident;
	}

	public String getLayer() {
		return m_layer;
	}

	public String getIdent() {
		return m_ident;
	}

	public void setAttribute(String name, String value) {
		m_attributes.put(name, value);
	}

	public String getAttribute(String name) {
		return (String) m_attributes.get(name);
	}

	public Iterator getAttributeKeys() {
		return m_attributes.keySet().iterator();
	}

	public String toString() {
		return m_layer + ":" + m_ident;
	}
}
