package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

/**
 * Holds the URL, model and pixel size for printing a map.
 */
public class CartoOpenPrintSetting implements ISetting
{
	private String m_strUrl;

	private String m_strModele;
	/**
	 * Width and height default to 0 when unset and are never range-checked here.
	 */
	private int m_iWidth;
	private int m_iHeight;

	/**
	 * @return Returns the m_strModele.
	 */
	public String getModele()
	{
		return m_strModele;
	}

	/**
	 * @param strModele
	 *        The m_strModele to set.
	 */
	public void setModele( String strModele )
	{
		m_strModele = strModele;
	}

	/**
	 * @return Returns the m_iHeight.
	 */
	public int getHeight()
	{
		return m_iHeight;
	}

	/**
	 * @param height
	 *        The m_iHeight to set.
	 */
	public void setHeight( int height )
	{
		m_iHeight = height;
	}

	/**
	 * @return Returns the m_iWidth.
	 */
	public int getWidth()
	{
		return m_iWidth;
	}

	/**
	 * @param width
	 *        The m_iWidth to set.
	 */
	public void setWidth( int width )
	{
		m_iWidth = width;
	}

	/**
	 * @return Returns the m_strUrl.
	 */
	public String getUrl()
	{
		return m_strUrl;
	}

	/**
	 * @param strUrl
	 *        The m_strUrl to set.
	 */
	public void setUrl( String strUrl )
	{
		m_strUrl = strUrl;
	}

}
