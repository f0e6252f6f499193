/*
 * Stand-in for the GIS engine's point symbol (com.atthis.gis.common.SymbolElement, element type 7), which
 * has no copy here. Size type 0 keeps the size in pixels, type 1 scales it with the map.
 */
package com.atthis.gis.common;

import com.telroren.gis.geometry.GeometryFactoryProvider;
import com.telroren.gis.geometry.IGeometry;
import com.telroren.gis.geometry.IPoint;

import java.awt.Graphics2D;

public class SymbolElement extends BasisElement {

	public static final int TYPE = 7;

	private double m_x;
	private double m_y;
	private String m_symbol = "symbol:Circle";
	private double m_size = 1.0;
	private int m_typeSize = 0;

	public SymbolElement() {
	}

	public SymbolElement(double x, double y) {
		m_x = x;
		m_y = y;
	}

	public int getType() {
		return TYPE;
	}

	public double getX() {
		return m_x;
	}

	public double getY() {
		return m_y;
	}

	public void setPosition(double x, double y) {
		m_x = x;
		m_y = y;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public void setSymbol(String symbol) {
		m_symbol = symbol;
	}

	public double getSize() {
		return m_size;
	}

	public void setSize(double size) {
		m_size = size;
	}

	public int getTypeSize() {
		return m_typeSize;
	}

	public void setTypeSize(int typeSize) {
		m_typeSize = typeSize;
	}

	/** The point the symbol stands on. */
	public IPoint getNode() {
		return GeometryFactoryProvider.getFactory().createPoint(m_x, m_y);
	}

	public IGeometry getGeometry() {
		return GeometryFactoryProvider.getFactory().createPoint(m_x, m_y);
	}

	public Box getBox() {
		return new Box(m_x, m_y, m_x, m_y);
	}

	public void draw(Graphics2D g, Box view, int width, int height) {
		int px = toPixelX(m_x, view, width);
		int py = toPixelY(m_y, view, height);
		int r = 4;
		if (m_typeSize == 1) {
			double dx = view.m_xMax - view.m_xMin;
			r = Math.max(2, (int) Math.round(m_size * width / (dx <= 0 ? 1 : dx)));
		}
		g.setColor(getColor());
		if ("symbol:Rec".equals(m_symbol)) {
			g.fillRect(px - r, py - r, 2 * r, 2 * r);
		} else if ("symbol:Cross".equals(m_symbol) || "symbol:FatCross".equals(m_symbol)) {
			g.drawLine(px - r, py - r, px + r, py + r);
			g.drawLine(px - r, py + r, px + r, py - r);
		} else {
			g.fillOval(px - r, py - r, 2 * r, 2 * r);
		}
	}
}
