/*
 * Stand-in for the GIS engine's coordinate transform (com.atthis.gis.common.sysCoord
 * .CoordinatesTransform), which has no copy here. The projection tables are not available: only the
 * identity (same system on both sides) is done, any other transform fails.
 */
package com.atthis.gis.common.sysCoord;

public class CoordinatesTransform {

	public double m_x;
	public double m_y;

	private final SysCoord m_source;
	private final SysCoord m_target;

	private CoordinatesTransform(SysCoord source, SysCoord target) {
		m_source = source;
		m_target = target;
	}

	public static CoordinatesTransform getInstance(SysCoord source, SysCoord target) {
		return new CoordinatesTransform(source, target);
	}

	/** Transforms (m_x, m_y) in place. */
	public void apply() {
		if (!m_source.getName().equals(m_target.getName())) {
			throw new UnsupportedOperationException("No transform from " + m_source.getName() + " to " + m_target.getName());
		}
	}
}
