package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of the menus configuration: its ident, label, icon and tooltip, and its child entries
 * (sub-menus, items and separators) in document order.
 */
public class Menu2 implements MenuElements
{

	protected String m_sIdent;

	protected String m_sLabel;

	protected String m_sIcon;

	protected String m_sTooltips;

	/**
	 * Children keep insertion order; duplicates and null are not rejected.
	 */
	protected List m_elements = new ArrayList();

	/** {@inheritDoc} */
	public int getType()
	{
		// Constant type tag that identifies this element as a menu.
		return MenuElements.MENU;
	}

	public void setIdent(String ident)
	{
		this.m_sIdent = ident;
	}

	public void setLabel(String label)
	{
		this.m_sLabel = label;
	}

	public void setIcon(String icon)
	{
		this.m_sIcon = icon;
	}

	public void setTooltips(String tooltips)
	{
		this.m_sTooltips = tooltips;
	}

	public void addMenuElement(MenuElements element)
	{
		m_elements.add(element);
	}

	public String getLabel()
	{
		return m_sLabel;
	}

	public String getIcon()
	{
		return m_sIcon;
	}

	public String getTooltips()
	{
		return m_sTooltips;
	}

	/**
	 * @return the child entries, in document order.
	 */
	public List getMenuElements()
	{
		// Returns the live list, not a copy, so callers can change the menu's children through it.
		return m_elements;
	}

}
