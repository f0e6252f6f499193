package com.telroren.logipol.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar of the menus configuration, with its elements in document order.
 */
public class Toolbar
{

	protected String m_sIdent;

	/**
	 * Holds ToolbarElement instances in the order addToolbarElement was called.
	 */
	protected List m_elements = new ArrayList();

	public void setIdent(String ident)
	{
		this.m_sIdent = ident;
	}

	public void addToolbarElement(ToolbarElement element)
	{
		m_elements.add(element);
	}

	/**
	 * @return the elements, in document order.
	 */
	public List getToolbarElements()
	{
		// Returns the live list, not a copy, so changes through it alter this toolbar.
		return m_elements;
	}

}
