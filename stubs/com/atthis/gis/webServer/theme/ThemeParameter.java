/*
 * Stand-in for the GIS engine's theme parameter description (com.atthis.gis.webServer.theme
 * .ThemeParameter), which has no copy here: a name and a value type (2: text).
 */
package com.atthis.gis.webServer.theme;

public class ThemeParameter {

	private final String m_name;
	private final int m_type;

	public ThemeParameter(String name, int type) {
		m_name = name;
		m_type = type;
	}

	public String getName() {
		return m_name;
	}

	public int getType() {
		return m_type;
	}
}
