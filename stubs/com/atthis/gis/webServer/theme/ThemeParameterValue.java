/*
 * Stand-in for the GIS engine's theme parameter value (com.atthis.gis.webServer.theme
 * .ThemeParameterValue), which has no copy here.
 */
package com.atthis.gis.webServer.theme;

public class ThemeParameterValue {

	private final String m_name;
	private final String m_value;

	public ThemeParameterValue(String name, String value) {
		m_name = name;
		m_value = value;
	}

	public String getName() {
		return m_name;
	}

	public String stringValue() {
		return m_value;
	}
}
