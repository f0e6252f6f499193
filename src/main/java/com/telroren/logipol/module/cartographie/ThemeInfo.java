/*
 * Named theme description holding a layer string and an optional set of parameters.
 */
package com.telroren.logipol.module.cartographie;

import java.util.Properties;

public class ThemeInfo
{
	private String m_strName;
	private Properties m_pParam;
	private String m_strLayers;

	public ThemeInfo()
	{
	}

	public Properties getParam()
	{
		return m_pParam;
	}
	public void addParam(String key, String value)
	{
		// The Properties object is created on the first addParam, so getParam returns null until a
		// parameter is added; a repeated key replaces the earlier value.
		if (m_pParam == null)
		{
			m_pParam = new Properties();
		}
		m_pParam.put(key, value);
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String strName) {
		m_strName = strName;
	}

	public String getLayers()
	{
		return m_strLayers;
	}

	public void setLayers(String layers)
	{
		m_strLayers = layers;
	}




}
