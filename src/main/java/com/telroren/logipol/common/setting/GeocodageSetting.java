package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Rue;

import java.awt.geom.Point2D;

/**
 * Setting de localisation géographique (géocodage) d'une rue.
 */
public class GeocodageSetting implements ISetting
{
	/**
	 * The street and number are the inputs; the point slot holds the located coordinates.
	 */
	private Rue m_rue;
	/**
	 * The street number is a String, so values that are not purely numeric can be stored.
	 */
	private String m_strNumVoie;
	private Point2D m_point;

	/**
	 * @return Returns the rue.
	 */
	public Rue getRue()
	{
		return m_rue;
	}

	/**
	 * @param rue
	 *        The rue to set.
	 */
	public void setRue( Rue rue )
	{
		m_rue = rue;
	}

	/**
	 * @return Returns the numVoie.
	 */
	public String getNumVoie()
	{
		return m_strNumVoie;
	}

	/**
	 * @param numVoie
	 *        The numVoie to set.
	 */
	public void setNumVoie( String numVoie )
	{
		m_strNumVoie = numVoie;
	}

	/**
	 * @return Returns the point.
	 */
	public Point2D getPoint()
	{
		return m_point;
	}

	/**
	 * @param point
	 *        The point to set.
	 */
	public void setPoint( Point2D point )
	{
		m_point = point;
	}

}
