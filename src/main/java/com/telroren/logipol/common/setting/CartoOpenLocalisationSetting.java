package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.awt.geom.Point2D;

/**
 * Carries a single point to locate on the map. It stays null until setPoint is called.
 */
public class CartoOpenLocalisationSetting implements ISetting
{
	private Point2D m_point;
	/**
	 * @return Returns the m_point.
	 */
	public Point2D getPoint()
	{
		return m_point;
	}
	/**
	 * @param point The m_point to set.
	 */
	public void setPoint( Point2D point )
	{
		m_point = point;
	}

}
