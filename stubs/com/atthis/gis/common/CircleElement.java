/*
 * Stand-in for the GIS engine's circle (com.atthis.gis.common.CircleElement), which has no copy here:
 * a centre and a radius in map units, a fill and a border colour.
 */
package com.atthis.gis.common;

import com.telroren.gis.geometry.GeometryFactoryProvider;
import com.telroren.gis.geometry.IGeometry;

import java.awt.Color;
import java.awt.Graphics2D;

public class CircleElement extends BasisElement {

	public static final int TYPE = 3;

	private final Color m_borderColor;
	private double m_x;
	private double m_y;
	private double m_radius;

	public CircleElement(Color fill, Color border) {
		setColor(fill);
		m_borderColor = border;
	}

	public int getType() {
		return TYPE;
	}

	public void setCenter(double x, double y) {
		m_x = x;
		m_y = y;
	}

	public void setRadius(double radius) {
		m_radius = radius;
	}

	public IGeometry getGeometry() {
		return GeometryFactoryProvider.getFactory().createPoint(m_x, m_y);
	}

	public Box getBox() {
		return new Box(m_x - m_radius, m_y - m_radius, m_x + m_radius, m_y + m_radius);
	}

	public void draw(Graphics2D g, Box view, int width, int height) {
		int x1 = toPixelX(m_x - m_radius, view, width);
		int x2 = toPixelX(m_x + m_radius, view, width);
		int y1 = toPixelY(m_y + m_radius, view, height);
		int y2 = toPixelY(m_y - m_radius, view, height);
		g.setColor(getColor());
		g.fillOval(x1, y1, Math.max(1, x2 - x1), Math.max(1, y2 - y1));
		g.setColor(m_borderColor);
		g.drawOval(x1, y1, Math.max(1, x2 - x1), Math.max(1, y2 - y1));
	}
}
