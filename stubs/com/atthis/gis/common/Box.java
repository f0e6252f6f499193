/*
 * Stand-in for the GIS engine's bounding box (com.atthis.gis.common.Box), which has no copy here.
 * A box built with no bounds is empty: it contains nothing.
 */
package com.atthis.gis.common;

public class Box {

	public double m_xMin;
	public double m_yMin;
	public double m_xMax;
	public double m_yMax;

	public Box() {
		m_xMin = Double.MAX_VALUE;
		m_yMin = Double.MAX_VALUE;
		m_xMax = -Double.MAX_VALUE;
		m_yMax = -Double.MAX_VALUE;
	}

	public Box(double xMin, double yMin, double xMax, double yMax) {
		m_xMin = Math.min(xMin, xMax);
		m_yMin = Math.min(yMin, yMax);
		m_xMax = Math.max(xMin, xMax);
		m_yMax = Math.max(yMin, yMax);
	}

	public boolean isEmpty() {
		return m_xMin > m_xMax || m_yMin > m_yMax;
	}

	public boolean contains(double x, double y) {
		return x >= m_xMin && x <= m_xMax && y >= m_yMin && y <= m_yMax;
	}

	public boolean intersects(Box b) {
		return !isEmpty() && !b.isEmpty() && b.m_xMax >= m_xMin && b.m_xMin <= m_xMax && b.m_yMax >= m_yMin
				&& b.m_yMin <= m_yMax;
	}

	/** Grows the box so that it holds the point. */
	public void add(double x, double y) {
		m_xMin = Math.min(m_xMin, x);
		m_yMin = Math.min(m_yMin, y);
		m_xMax = Math.max(m_xMax, x);
		m_yMax = Math.max(m_yMax, y);
	}

	public String toString() {
		return m_xMin + "," + m_yMin + "," + m_xMax + "," + m_yMax;
	}
}
