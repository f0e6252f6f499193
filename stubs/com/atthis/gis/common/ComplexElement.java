/*
 * Stand-in for the GIS engine's group of elements (com.atthis.gis.common.ComplexElement), which has no
 * copy here. It is drawn as its parts; its geometry is that of its first part.
 */
package com.atthis.gis.common;

import com.telroren.gis.geometry.IGeometry;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class ComplexElement extends BasisElement {

	public static final int TYPE = 9;

	private final List m_elements = new ArrayList();

	public int getType() {
		return TYPE;
	}

	public void addElement(BasisElement element) {
		m_elements.add(element);
	}

	public List getElements() {
		return m_elements;
	}

	public IGeometry getGeometry() {
		return m_elements.isEmpty() ? null : ((BasisElement) m_elements.get(0)).getGeometry();
	}

	public Box getBox() {
		Box box = new Box();
		for (int i = 0; i < m_elements.size(); i++) {
			Box b = ((BasisElement) m_elements.get(i)).getBox();
			if (!b.isEmpty()) {
				box.add(b.m_xMin, b.m_yMin);
				box.add(b.m_xMax, b.m_yMax);
			}
		}
		return box;
	}

	public void draw(Graphics2D g, Box view, int width, int height) {
		for (int i = 0; i < m_elements.size(); i++) {
			((BasisElement) m_elements.get(i)).draw(g, view, width, height);
		}
	}
}
