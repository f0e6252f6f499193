/*
 * Root configuration holding module descriptors, menus and toolbars, plus a filter value that
 * decides which configuration elements apply. matches passes only when every token of an element's
 * if expression is present in the filter value and none of its unless tokens is. With the system
 * filter on, which is the default, a defined system property also counts as present.
 * setFilterValue must be called before matching, because the static helpers split the filter value
 * directly.
 */
package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class Configuration extends ConfigElement
{

	protected List m_modulesDesc;

	protected List m_menus;

	protected List m_toolbar;

	protected String m_filterValue;

	protected boolean m_useSytemFilter = true;

	public boolean isSytemFilter()
	{
		return m_useSytemFilter;
	}

	public void setSytemFilter(boolean b)
	{
		m_useSytemFilter = b;
	}

	public boolean ifMatches(ConfigElement ce)
	{
		return ifMatches(ce.getIfValue());
	}

	public boolean ifMatches(String s)
	{
		return ConfigElement.ifMatches(m_filterValue, s, isSytemFilter());
	}

	public boolean unlessMatches(ConfigElement ce)
	{
		return unlessMatches(ce.getUnlessValue());
	}

	public boolean unlessMatches(String s)
	{
		return ConfigElement.unlessMatches(m_filterValue, s, isSytemFilter());
	}

	/**
	 * Example: with filter "app", if "" and unless "admin" give true, while unless "app" gives
	 * false.
	 */
	public boolean matches(String ifExpr, String exceptExpr)
	{
		if( ifMatches(ifExpr) && unlessMatches(exceptExpr) )
		{
			return true;
		}
		return false;
	}

	public boolean matches(ConfigElement ce)
	{
		if( ifMatches(ce) && unlessMatches(ce) )
		{
			return true;
		}
		return false;
	}

	public Configuration()
	{
		m_modulesDesc = new ArrayList();
		m_menus = new ArrayList();
		m_toolbar = new ArrayList();
	}

	/**
	 * @return The value for the filterValue.
	 */
	public String getFilterValue()
	{
		return m_filterValue;
	}

	/**
	 * @param filterValue Set the value for the filterValue.
	 */
	public void setFilterValue(String filterValue)
	{
		m_filterValue = filterValue;
	}

	public List getModuleDescriptors()
	{
		return m_modulesDesc;
	}

	public void addModuleDescriptor(ModuleDescriptor desc)
	{
		if( m_modulesDesc == null )
		{
			m_modulesDesc = new ArrayList();
		}
		m_modulesDesc.add(desc);
	}

	public List getMenus()
	{
		// Falls back to the immutable empty list, which callers cannot add to.
		return m_menus != null ? m_menus : Collections.EMPTY_LIST;
	}

	public void addMenu(Menu2 menu)
	{
		if( m_menus == null )
		{
			m_menus = new ArrayList();
		}
		m_menus.add(menu);
	}

	public void addMenus(List menus)
	{
		for( int i = 0; i < menus.size(); i++ )
		{
			addMenu((Menu2) menus.get(i));
		}
	}

	public List getToolbar()
	{
		return m_toolbar;
	}

	public void addToolbar(Toolbar toolbar)
	{
		m_toolbar.add(toolbar);
	}

	public void addToolbars(List toolbars)
	{
		for( int i = 0; i < toolbars.size(); i++ )
		{
			addToolbar((Toolbar) toolbars.get(i));
		}
	}

}
