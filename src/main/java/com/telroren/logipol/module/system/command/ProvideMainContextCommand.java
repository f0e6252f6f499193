/*
 * Hands the application's main context to the system module when the command runs. The context is
 * read from the command's setting map under the IContext class key and passed to
 * ModuleSystem.setMainContext.
 */
package com.telroren.logipol.module.system.command;

import com.telroren.logipol.common.setting.SettingMap;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.DefaultCommand;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.IModularizable;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.module.system.ModuleSystem;

/*
 * Commande pour régler le contexte principal de l'application.
 */
public class ProvideMainContextCommand extends DefaultCommand implements IContextualizable, IModularizable
{
	/**
	 * Cast to ModuleSystem in execute, so modularize must run first with a ModuleSystem.
	 */
	IModule m_module	= null;
	IContext m_context	= null;
	
	public ProvideMainContextCommand()
	{
	}
	
	//**********************************************************************
	//	INTERFACES IMPLEMENTATIONS
	//**********************************************************************
	
	/*
	 * @see IModularizable#modularize(IModule)
	 */
	public void modularize(IModule module)
	{
		this.m_module	= module;
	}
	
	/*
	 * @see IContextualizable#contextualize(IContext)
	 */
	public void contextualize(IContext context) throws ContextException
	{
		this.m_context	= context;
	}
	
	//**********************************************************************
	//	DefaultCommand IMPLEMENTATION
	//**********************************************************************
	public void execute() throws CommandException
	{
		ISetting setting = this.getSetting();
		
		// Unlike the login command, a missing setting, or one that is not a SettingMap, is
		// silently ignored and the main context is left unchanged.
		if ((setting != null) && (setting instanceof SettingMap))
		{
			// The entry is keyed by the IContext class object, not by a string, and whatever it
			// holds is cast and passed to the module as is.
			SettingMap map = (SettingMap) setting;
			
			((ModuleSystem) this.m_module).setMainContext((IContext) map.get(IContext.class));
		}
	}
}
