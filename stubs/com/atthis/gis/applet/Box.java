/*
 * Stand-in for the map component's area (com.atthis.gis.applet.Box), which has no copy here.
 */
package com.atthis.gis.applet;

public class Box {

	public double m_xMin;
	public double m_yMin;
	public double m_xMax;
	public double m_yMax;

	public Box(double xMin, double yMin, double xMax, double yMax) {
		m_xMin = Math.min(xMin, xMax);
		m_yMin = Math.min(yMin, yMax);
		m_xMax = Math.max(xMin, xMax);
		m_yMax = Math.max(yMin, yMax);
	}

	public String toString() {
		return m_xMin + "," + m_yMin + "," + m_xMax + "," + m_yMax;
	}
}
