/*
 * Stand-in for the GIS engine's attribute criterion (com.atthis.gis.webServer.AttributeCriteria), which
 * has no copy here. Operator 0 is equality of the attribute's text with the value.
 */
package com.atthis.gis.webServer;

import com.atthis.gis.common.Attribute;
import com.atthis.gis.common.BasisElement;

public class AttributeCriteria {

	public static final int EQUALS = 0;

	private final String m_name;
	private final String m_value;
	private final int m_operator;

	public AttributeCriteria(String name, String value, int operator) {
		m_name = name;
		m_value = value;
		m_operator = operator;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}

	public int getOperator() {
		return m_operator;
	}

	public boolean accept(BasisElement element) {
		Attribute att = element.getAttribute(m_name);
		if (att == null) {
			return false;
		}
		String v = att.stringValue();
		return m_value == null ? v == null : m_value.equals(v);
	}
}
