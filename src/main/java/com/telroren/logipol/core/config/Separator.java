package com.telroren.logipol.core.config;

/**
 * Defines a separator for menus.<br>
 * 
 * 
 */
public class Separator implements MenuElements
{

	/** {@inheritDoc} */
	public int getType()
	{
		return MenuElements.SEPARATOR;
	}

}
