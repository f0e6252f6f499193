package com.telroren.logipol.core.config;

/**
 * Base interface for menu entries of any type.
 * 
 */
public interface MenuElements
{

	public static final int MENU = 0;
	
	public static final int ITEM = MENU + 1;
	
	/**
	 * Kept far apart from MENU and ITEM so the separator type cannot clash with them.
	 */
	public static final int SEPARATOR = 12345765;

	/**
	 * Return the type of the menu element.
	 * 
	 * @return an int number.
	 */
	public int getType();

}
