/*
 * Holds one menu entry of the menus configuration: ident, label, action, icon and tooltip are each
 * set by a setter and, except the ident, read back by a getter. getType marks the entry as an
 * item.
 */
package com.telroren.logipol.core.config;

/**
 * Menu entry that starts an action.
 */
public class MenuItem implements MenuElements
{

	protected String m_sIdent;

	protected String m_sLabel;

	protected String m_sAction;

	protected String m_sIcon;

	protected String m_sTooltips;

	/** {@inheritDoc} */
	public int getType()
	{
		// Menu2 returns MENU instead, so callers of getType can tell an item from a sub-menu.
		return MenuElements.ITEM;
	}

	public void setIdent(String ident)
	{
		this.m_sIdent = ident;
	}

	public void setLabel(String label)
	{
		this.m_sLabel = label;
	}

	/**
	 * @param action ident of the action started by the entry.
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

	public String getLabel()
	{
		return m_sLabel;
	}

	public String getAction()
	{
		return m_sAction;
	}

	public String getIcon()
	{
		return m_sIcon;
	}

	public String getTooltips()
	{
		return m_sTooltips;
	}

}
