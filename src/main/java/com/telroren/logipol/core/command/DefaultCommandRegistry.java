package com.telroren.logipol.core.command;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a key to a factory and builds a new command on each lookup through that factory.
 */
public class DefaultCommandRegistry implements ICommandRegistry
{
	/**
	 * Raw map from key string to ICommandFactory; a second register with the same key replaces the
	 * first factory.
	 */
	protected Map m_actions = new HashMap();

	/**
	 * Enregistre les objets ICommandFactory dans le registre.
	 * 
	 * @param iid The registry key name.
	 */
	public void register(String iid, ICommandFactory ic)
	{
		m_actions.put(iid, ic);
	}

	/**
	 * Retourne une commande enregistrée.
	 * 
	 * @param iid The key to search for.
	 * @return La commande créée, ou null si la clé n'est pas enregistrée.
	 */
	public ICommand getCommand(String iid) throws CommandException
	{
		ICommand icmd = null;
		ICommandFactory iaf = (ICommandFactory) m_actions.get(iid);

		if( iaf != null )
		{
			// A new command on every call unless the factory itself returns a shared instance.
			icmd = iaf.createCommand();
		}

		// Null when the key is not registered, so callers must check before calling execute.
		return icmd;
	}
}
