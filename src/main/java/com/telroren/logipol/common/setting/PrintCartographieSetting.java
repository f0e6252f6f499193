package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.awt.Image;

/**
 * Holds the map image with its observation text and print model. Every field starts null.
 */
public class PrintCartographieSetting implements ISetting
{
	private String m_strObs;
	/**
	 * The image is stored by reference, not copied.
	 */
	private Image m_image;
	private String m_strModele;

	/**
	 * @return Returns the m_strObs.
	 */
	public String getObservation()
	{
		return m_strObs;
	}
	/**
	 * @param strObs The m_strObs to set.
	 */
	public void setObservation( String strObs )
	{
		m_strObs = strObs;
	}
	/**
	 * @return Returns the m_image.
	 */
	public Image getImage()
	{
		return m_image;
	}
	/**
	 * @param image The m_image to set.
	 */
	public void setImage( Image image )
	{
		m_image = image;
	}

	/**
	 * @return Returns the m_strModele.
	 */
	public String getModele()
	{
		return m_strModele;
	}
	/**
	 * @param strModele The m_strModele to set.
	 */
	public void setModele( String strModele )
	{
		m_strModele = strModele;
	}
}
