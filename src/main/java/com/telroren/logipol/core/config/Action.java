package com.telroren.logipol.core.config;

/**
 * Configuration entry for one user action: its class, role, style, group and registration flags.
 */
public class Action extends ConfigElement
{

	public static final int STYLE_PUSH = 1;

	/**
	 * Equal to 2, the next bit after STYLE_PUSH.
	 */
	public static final int STYLE_CHECK = STYLE_PUSH << 1;

	/**
	 * 3 is the bitwise OR of PUSH and CHECK, so a bit test for CHECK also matches RADIO; compare
	 * style values for equality.
	 */
	public static final int STYLE_RADIO = 3;

	protected String m_sIdent;

	/**
	 * Filled in by ModuleDescriptor.addAction or ModuleUIDescriptor.addAction with the owner's
	 * ident at the moment of adding.
	 */
	protected String moduleIdent;

	protected String m_sLabel;

	protected String m_sActionClass;

	protected String m_sRole;

	protected int m_iStyle;

	protected String m_sGroupID;

	/**
	 * Whether the action goes into a command registry, read through isInRegistery.
	 */
	protected boolean m_bRegistery;

	protected boolean m_bSingleton;

	protected String m_sActivatorClass;

	/**
	 * Récupère l'identifiant de l'action.
	 * 
	 * @return L'identifiant.
	 */
	public String getIdent()
	{
		return m_sIdent;
	}

	/**
	 * Affecte l'identifiant de l'action.
	 * 
	 * @param ident L'identifiant.
	 */
	public void setIdent(String ident)
	{
		this.m_sIdent = ident;
	}

	public String getModuleIdent()
	{
		return moduleIdent;
	}

	public void setModuleIdent(String moduleIdent)
	{
		this.moduleIdent = moduleIdent;
	}

	/**
	 * Récupère le titre de l'action.
	 * 
	 * @return Le titre.
	 */
	public String getLabel()
	{
		return m_sLabel;
	}

	/**
	 * Affecte le titre de l'action.
	 * 
	 * @param label Le titre.
	 */
	public void setLabel(String label)
	{
		this.m_sLabel = label;
	}

	/**
	 * Récupère le nom de la classe java implémentant l'action.
	 * 
	 * @return Le nom de la classe.
	 */
	public String getActionClass()
	{
		return m_sActionClass;
	}

	/**
	 * Affecte le nom de la classe java implémentant l'action.
	 * 
	 * @param actionClass Le nom de la classe.
	 */
	public void setActionClass(String actionClass)
	{
		this.m_sActionClass = actionClass;
	}

	public String getActivatorClass()
	{
		return m_sActivatorClass;
	}

	public void setActivatorClass(String activatorClass)
	{
		this.m_sActivatorClass = activatorClass;
	}

	/**
	 * Récupère le nom du rôle propre à l'action.
	 * 
	 * @return Le nom du rôle.
	 */
	public String getRole()
	{
		return m_sRole;
	}

	/**
	 * Affecte le nom du rôle propre à l'action.
	 * 
	 * @param role Le nom du rôle.
	 */
	public void setRole(String role)
	{
		this.m_sRole = role;
	}

	/**
	 * Récupère le style de l'action.
	 * 
	 * @return Le style de l'action.
	 */
	public int getStyle()
	{
		return m_iStyle;
	}

	/**
	 * Affecte le style de l'action.
	 * 
	 * @param style Le style de l'action.
	 */
	public void setStyle(int style)
	{
		this.m_iStyle = style;
	}

	public String getGroupID()
	{
		return m_sGroupID;
	}

	public void setGroupID(String groupID)
	{
		this.m_sGroupID = groupID;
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
