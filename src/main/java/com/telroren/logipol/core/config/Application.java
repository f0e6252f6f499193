package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level application entry: version, auto-load flag and the lists of configuration and menu
 * files to read.
 */
public class Application extends ConfigElement
{

	String version;

	boolean autoLoad;

	List configFiles;

	List menusFiles;

	public Application()
	{
		autoLoad = false;

		configFiles = new ArrayList();

		menusFiles = new ArrayList();
	}

	/**
	 * @param version Set the value for the version.
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * @return The value for the version.
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * @return The value for the autoLoad.
	 */
	public boolean isAutoLoad()
	{
		return autoLoad;
	}

	/**
	 * @param autoLoad Set the value for the autoLoad.
	 */
	public void setAutoLoad(boolean autoLoad)
	{
		this.autoLoad = autoLoad;
	}

	public void addConfiguration(String config)
	{
		configFiles.add(config);
	}

	public List getConfigurations()
	{
		// Live list, returned in the order the files were added.
		return configFiles;
	}

	public void addMenus(String menus)
	{
		menusFiles.add(menus);
	}

	public List getMenus()
	{
		return menusFiles;
	}

}
