/*
 * Holds the extends, home extends, layers and modele strings plus a themes list, passed around as
 * an ISetting. Setters store the references as given and getters hand them back, with no parsing
 * or checking of the strings.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class CartoOpenGrandFormatSetting implements ISetting
{
	private String m_strExtends;
	private String m_strHomeExtends;
	private String m_strLayers;
	/**
	 * The raw List fixes no element type, and callers share the same list object that was set.
	 */
	private List m_listThemes;
	private String m_strModele;

	public List getListThemes()
	{
		return m_listThemes;
	}

	public void setListThemes( List listThemes )
	{
		m_listThemes = listThemes;
	}
	

	public String getExtends()
	{
		return m_strExtends;
	}

	public void setExtends( String strExtends )
	{
		m_strExtends = strExtends;
	}
	
	public String getHomeExtends()
	{
		return m_strHomeExtends;
	}

	public void setHomeExtends( String strHomeExtends )
	{
		m_strHomeExtends = strHomeExtends;
	}

	/**
	 * @return Returns the layers.
	 */
	public String getLayers()
	{
		return m_strLayers;
	}
	/**
	 * @param layers The layers to set.
	 */
	public void setLayers( String layers )
	{
		this.m_strLayers = layers;
	}
	
	public String getModele()
	{
		return m_strModele;
	}

	public void setModele( String modele )
	{
		this.m_strModele = modele;
	}
}
