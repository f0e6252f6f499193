package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.util.ISetting;

import java.util.Map;

import javax.swing.JComponent;

/** Setting utilisé pour générer la barre de boutons en fonction de la configuration et des modules présents. */
public class GenerateToolbarSetting implements ISetting
{
	/**
	 * These three fields are package-private and start null. The toolbar slot can be filled by
	 * whoever builds the bar.
	 */
	Configuration m_config;
	/**
	 * A raw Map with no key or value types enforced here.
	 */
	Map m_modulesUIMap;
	JComponent m_toolbar;
	
	public Configuration getConfig()
	{
		return m_config;
	}

	public void setConfig( Configuration config )
	{
		m_config = config;
	}

	public Map getModulesUIMap()
	{
		return m_modulesUIMap;
	}

	public void setModulesUIMap( Map modulesUIMap )
	{
		m_modulesUIMap = modulesUIMap;
	}

	public JComponent getToolbar()
	{
		return m_toolbar;
	}

	public void setToolbar( JComponent toolbar )
	{
		m_toolbar = toolbar;
	}

}
