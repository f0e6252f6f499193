/*
 * Describes one module: its implementing class name, its identifier, and the UI descriptors,
 * actions, action maps and commands declared for it. Each action is stamped with the module
 * identifier at the moment it is added. So setIdent must come before addAction or addAllActions,
 * and a later identifier change does not update actions already held.
 */
package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.List;

public class ModuleDescriptor extends ConfigElement
{

	protected String m_sModuleClass;

	protected String moduleIdent;

	protected List m_modulesUIDesc;

	protected List m_actions;
	
	protected List m_actionMaps;
	
	protected List m_commands;

	public ModuleDescriptor()
	{
		super();
		m_modulesUIDesc = new ArrayList();
		m_actionMaps = new ArrayList();
		m_actions = new ArrayList();
		m_commands = new ArrayList();
	}

	public String getModuleClass()
	{
		return m_sModuleClass;
	}

	public void setModuleClass(String mc)
	{
		m_sModuleClass = mc;
	}

	/**
	 * @return the moduleIdent
	 */
	public String getIdent()
	{
		return moduleIdent;
	}

	/**
	 * @param moduleIdent the moduleIdent to set
	 */
	public void setIdent(String moduleIdent)
	{
		this.moduleIdent = moduleIdent;
	}

	/**
	 * Linear search that returns the first UI descriptor whose implementation name equals
	 * implName, or null if none matches.
	 */
	public ModuleUIDescriptor getModuleUIDescriptorByImpl(String implName)
	{
		ModuleUIDescriptor mud = null;

		if( m_modulesUIDesc != null )
		{
			for( int i = 0; i < m_modulesUIDesc.size(); i++ )
			{
				mud = (ModuleUIDescriptor) m_modulesUIDesc.get(i);

				if( mud.getImplName().equals(implName) )
				{
					return mud;
				}
			}
		}

		return null;
	}

	public List getModuleUIDescriptors()
	{
		return m_modulesUIDesc;
	}

	public void addModuleUIDescriptor(ModuleUIDescriptor mud)
	{
		if( m_modulesUIDesc == null )
		{
			m_modulesUIDesc = new ArrayList();
		}

		m_modulesUIDesc.add(mud);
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

	public void addAllActions(List l)
	{
		// Each element must be an Action, or the cast throws ClassCastException.
		for( int i = 0; i < l.size(); i++ )
		{
			addAction((Action) l.get(i));
		}
	}

	public List getCommands()
	{
		return this.m_commands;
	}

	/**
	 * This overload appends the Command to the commands list and leaves the actions list
	 * untouched.
	 */
	public void addAction(Command command)
	{
		if( m_commands == null )
		{
			m_commands = new ArrayList();
		}

		m_commands.add(command);
	}

	public List getActionMaps()
	{
		return m_actionMaps;
	}

	public void addActionMap(ActionMap am)
	{
		if( m_actionMaps == null )
		{
			m_actionMaps = new ArrayList();
		}
		m_actionMaps.add(am);
	}

}
