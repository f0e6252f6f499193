/*
 * Stand-in for the GIS engine's coordinate system (com.atthis.gis.common.sysCoord.SysCoord), which has
 * no copy here: only its name is kept.
 */
package com.atthis.gis.common.sysCoord;

public class SysCoord {

	private final String m_name;

	private SysCoord(String name) {
		m_name = name;
	}

	public static SysCoord getInstance(String name) {
		return new SysCoord(name);
	}

	public String getName() {
		return m_name;
	}
}
