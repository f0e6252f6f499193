/*
 * Stand-in for the GIS engine's text attribute (com.atthis.gis.common.StringAttribute), which has no copy
 * here.
 */
package com.atthis.gis.common;

public class StringAttribute extends Attribute {

	private final String m_value;

	public StringAttribute(String name, String value) {
		super(name);
		m_value = value;
	}

	public int getType() {
		return STRING;
	}

	public Object getValue() {
		return m_value;
	}
}
