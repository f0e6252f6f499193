/*
 * Configuration entry that binds an action ID and label to the menu paths and toolbar paths where
 * the action is placed, plus an integer weight exposed through IWeightable. Both path lists start
 * empty and grow only by appending, so insertion order and duplicate paths are kept.
 */
package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.List;

public class ActionMap extends ConfigElement implements IWeightable
{

	protected String m_sActionID;

	protected String m_sLabel;

	protected List m_menuPaths;

	protected List m_toolbarPaths;

	protected int weight;

	public ActionMap()
	{
		super();

		m_menuPaths = new ArrayList();
		m_toolbarPaths = new ArrayList();
	}

	/** {@inheritDoc} */
	public int getWeight()
	{
		return this.weight;
	}

	public void setWeight(int weight)
	{
		this.weight = weight;
	}

	public String getActionID()
	{
		return m_sActionID;
	}

	public void setActionID(String actionID)
	{
		this.m_sActionID = actionID;
	}

	public String getLabel()
	{
		return m_sLabel;
	}

	public void setLabel(String label)
	{
		this.m_sLabel = label;
	}

	/**
	 * Return the list of all menu paths affected to the action.
	 * 
	 * @return a List object.
	 */
	public List getMenuPaths()
	{
		// Returns the live list, so changes made by callers alter this map.
		return m_menuPaths;
	}

	/**
	 * Add a menu path to the action.
	 */
	public void addMenuPath(String path)
	{
		if( m_menuPaths == null )
		{
			m_menuPaths = new ArrayList();
		}
		m_menuPaths.add(path);
	}

	public String[] getToolbarPaths()
	{
		// Returns a new array copy, so changes to it do not affect the stored paths.
		return (String[]) m_toolbarPaths.toArray(new String[m_toolbarPaths.size()]);
	}

	public void addToolbarPath(String path)
	{
		if( m_toolbarPaths == null )
		{
			m_toolbarPaths = new ArrayList();
		}
		m_toolbarPaths.add(path);
	}

}
