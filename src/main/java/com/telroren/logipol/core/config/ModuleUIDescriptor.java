/*
 * Describes one UI implementation of a module: an implementation name kept in the skin field, a UI
 * class name, and its own list of actions.
 */
package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.List;

public class ModuleUIDescriptor extends ConfigElement
{

	private String moduleIdent;

	protected String m_sSkin;

	protected String m_sUIClass;

	protected List m_actions;

	public ModuleUIDescriptor()
	{
		super();
		m_actions = new ArrayList();
	}

	public String getImplName()
	{
		return m_sSkin;
	}

	public void setImplName(String implName)
	{
		m_sSkin = implName;
	}

	public String getUIClass()
	{
		return m_sUIClass;
	}

	public void setUIClass(String uiClass)
	{
		m_sUIClass = uiClass;
	}

	public List getActions()
	{
		return m_actions;
	}

	public void addAction(Action a)
	{
		if( m_actions == null )
		{
			m_actions = new ArrayList();
		}
		a.setModuleIdent(moduleIdent);
		m_actions.add(a);
	}

	public void addAllAction(List l)
	{
		// Elements must be Actions, and they are added in list order.
		for( int i = 0; i < l.size(); i++ )
		{
			addAction((Action) l.get(i));
		}
	}
}
