/*
 * Stand-in for the GIS engine's map element (com.atthis.gis.common.BasisElement), which has no copy here.
 * An element holds an identifier, named attributes (in the order set) and a colour; subclasses give its
 * type, its geometry and how it is drawn on a plain image.
 */
package com.atthis.gis.common;

import com.telroren.gis.geometry.IGeometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BasisElement {

	private String m_ident;
	private final Map m_attributes = new LinkedHashMap();
	private Color m_color = Color.black;

	public abstract int getType();

	public abstract IGeometry getGeometry();

	/** Extent of the element in map units. */
	public abstract Box getBox();

	/** Draws the element; view maps map units to the image of width x height pixels. */
	public abstract void draw(Graphics2D g, Box view, int width, int height);

	public String getIdent() {
		return m_ident;
	}

	public void setIdent(String ident) {
		m_ident = ident;
	}

	public void setAttribute(Attribute attribute) {
		m_attributes.put(attribute.getName(), attribute);
	}

	public Attribute getAttribute(String name) {
		return (Attribute) m_attributes.get(name);
	}

	/** Attribute names, in the order they were set. */
	public Iterator getAttributeNames() {
		return m_attributes.keySet().iterator();
	}

	public Color getColor() {
		return m_color;
	}

	public void setColor(Color color) {
		m_color = color;
	}

	protected static int toPixelX(double x, Box view, int width) {
		double dx = view.m_xMax - view.m_xMin;
		return dx <= 0 ? 0 : (int) Math.round((x - view.m_xMin) * width / dx);
	}

	protected static int toPixelY(double y, Box view, int height) {
		double dy = view.m_yMax - view.m_yMin;
		return dy <= 0 ? 0 : (int) Math.round((view.m_yMax - y) * height / dy);
	}

	public String toString() {
		return getClass().getName() + "[" + m_ident + " " + m_attributes.values() + "]";
	}
}
