/*
 * Logs an agent in from a setting map, either by matricule with a password or by name, first name
 * and password, through the system module. The module and context are injected by modularize and
 * contextualize before execute runs, and any failure is reported as a CommandException.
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
import com.telroren.logipol.module.system.SystemException;

public class LoginCommand extends DefaultCommand implements IContextualizable, IModularizable
{
	/**
	 * Set by modularize and cast to ModuleSystem in execute, so it must be injected before execute
	 * and must be a ModuleSystem.
	 */
	IModule m_module	= null;
	IContext m_context	= null;

	public LoginCommand()
	{
	}

	//**********************************************************************
	//	INTERFACES IMPLEMENTATIONS
	//**********************************************************************

	/*
	 * @see com.telroren.logipol.core.module.IModularizable#modularize(com.telroren.logipol.core.module.IModule)
	 */
	public void modularize(IModule module)
	{
		this.m_module	= module;
	}
	/*
	 * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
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

		// A missing setting, or one that is not a SettingMap, fails at once rather than being
		// treated as empty.
		if ((setting == null) || !(setting instanceof SettingMap))
			throw new CommandException("Paramètres manquant");

		SettingMap map = (SettingMap) setting;

		// The password must be stored as a char array and the other keys as Strings; any other
		// type stored under these keys makes the cast throw ClassCastException.
		char [] pwd			= (char [])	map.get("agent.motdepasse");
		String matricule	= (String)	map.get("agent.matricule");
		String nom			= (String)	map.get("agent.nom");
		String prenom		= (String)	map.get("agent.prenom");

		if (pwd == null)
			throw new CommandException("Mot de passe manquant");

		// Credentials are valid only as matricule alone or as name and first name together; for
		// example, a name without a first name and no matricule is rejected here.
		if ((matricule == null) && ((nom == null) || (prenom == null)))
			throw new CommandException("Matricule ou nom et prénom de l'agent manquant");

		try
		{
			ModuleSystem moduleSys = (ModuleSystem) this.m_module;

			// The matricule takes priority: when present, name and first name are ignored even if
			// supplied.
			if (matricule != null)
			{
				if (!moduleSys.setCurrentAgent(matricule, pwd))
					throw new CommandException("Matricule et/ou mot de passe incorrect(s)");
			}
			else if ((nom == null) || (prenom == null) || !moduleSys.setCurrentAgent(nom, prenom, pwd))
				throw new CommandException("Nom, prénom et/ou mot de passe incorrect(s)");
		}
		catch (SystemException e)
		{
			// Only SystemException from the module is wrapped here, with the original kept as the
			// cause.
			throw new CommandException("Erreur lors de l'authentification", e);
		}
	}
}
