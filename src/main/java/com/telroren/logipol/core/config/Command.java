package com.telroren.logipol.core.config;

/**
 * Configuration entry for a command: its ident, implementing class, role and registration flags.
 */
public class Command extends ConfigElement
{

	protected String m_sIdent;

	protected String m_sCommandClass;

	protected String m_sRole;

	/**
	 * Whether the command goes into a command registry, read through isInRegistery.
	 */
	protected boolean m_bRegistery;

	/**
	 * Read through isSingleton; this class only stores the flag.
	 */
	protected boolean m_bSingleton;

	/**
	 * Récupère l'identifiant de la commande.
	 * 
	 * @return L'identifiant.
	 */
	public String getIdent()
	{
		return m_sIdent;
	}

	/**
	 * Affecte l'identifiant de la commande.
	 * 
	 * @param ident L'identifiant.
	 */
	public void setIdent(String ident)
	{
		this.m_sIdent = ident;
	}

	/**
	 * Récupère le nom de la classe java de la commande.
	 * 
	 * @return Le nom de la classe java de la commande.
	 */
	public String getCommandClass()
	{
		return m_sCommandClass;
	}

	/**
	 * Affecte le nom de la classe java de la commande.
	 * 
	 * @param commandClass Le nom de la classe java de la commande.
	 */
	public void setCommandClass(String commandClass)
	{
		this.m_sCommandClass = commandClass;
	}

	/**
	 * Récupère le nom du rôle propre à la commande.
	 * 
	 * @return Le nom du rôle propre à la commande.
	 */
	public String getRole()
	{
		return m_sRole;
	}

	/**
	 * Affecte le nom du rôle propre à la commande.
	 * 
	 * @param role Le nom du rôle propre à la commande.
	 */
	public void setRole(String role)
	{
		this.m_sRole = role;
	}

	public boolean isInRegistery()
	{
		return m_bRegistery;
	}

	public void setInRegistery(boolean registery)
	{
		this.m_bRegistery = registery;
	}

	/**
	 * @return isSingleton.
	 */
	public boolean isSingleton()
	{
		return m_bSingleton;
	}

	/**
	 * @param singleton isSingleton to set.
	 */
	public void setSingleton(boolean singleton)
	{
		this.m_bSingleton = singleton;
	}
}
