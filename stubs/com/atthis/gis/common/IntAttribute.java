/*
 * Stand-in for the GIS engine's integer attribute (com.atthis.gis.common.IntAttribute), which has no copy
 * here.
 */
package com.atthis.gis.common;

public class IntAttribute extends Attribute {

	private final int m_value;

	public IntAttribute(String name, int value) {
		super(name);
		m_value = value;
	}

	public int getType() {
		return INT;
	}

	public Object getValue() {
		return Integer.valueOf(m_value);
	}

	public int intValue() {
		return m_value;
	}
}
