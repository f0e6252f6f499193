package com.telroren.logipol.core.config;

/**
 * Toolbar button that starts an action.
 */
public class ToolbarElement
{

	protected String m_sIdent;

	protected String m_sAction;

	protected String m_sIcon;

	protected String m_sTooltips;

	public void setIdent(String ident)
	{
		this.m_sIdent = ident;
	}

	/**
	 * @param action ident of the action started by the button.
	 */
	public void setAction(String action)
	{
		this.m_sAction = action;
	}

	public void setIcon(String icon)
	{
		this.m_sIcon = icon;
	}

	public void setTooltips(String tooltips)
	{
		this.m_sTooltips = tooltips;
	}

	public String getAction()
	{
		// Null until setAction is called; holds the action ident as given.
		return m_sAction;
	}

	public String getIcon()
	{
		return m_sIcon;
	}

	/**
	 * Null until setTooltips is called.
	 */
	public String getTooltips()
	{
		return m_sTooltips;
	}

}
