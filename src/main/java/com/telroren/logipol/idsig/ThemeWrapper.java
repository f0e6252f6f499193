package com.telroren.logipol.idsig;

import java.awt.Color;

/********************************************************/
/* Construction du theme associe a un code NATINF		*/
/********************************************************/
public class ThemeWrapper
{
	/**
	 * Holds one CARTO_THEME row: the theme id, the symbol code, the colour, and the list of NATINF
	 * codes in m_strValeur.
	 */
	private String			m_strIdTheme;
	private int				m_intSymbol;
	private Color			m_color;
	private String			m_strValeur;
	
	public ThemeWrapper(String strIdTheme, int intSymbol, Color color, String strValeur)
	{
		m_strIdTheme = strIdTheme;
		m_intSymbol = intSymbol;
		m_color = color;
		m_strValeur = strValeur;
	}
	
	/**
	 * Retourne l'identifiant du theme
	 */
	public String getId()
	{
		return m_strIdTheme;
	}
	
	/**
	 * Retourne le code du symbol associe au theme
	 */
	public int getSymbol()
	{
		return m_intSymbol;
	}
	
	/**
	 * Retourne la couleur du symbol associe au theme
	 */
	public Color getColor()
	{
		return m_color;
	}
	
	/**
	 * Retourne les valeurs associees au theme
	 */
	public String getValeur()
	{
		return m_strValeur;
	}
	
	/**
	 * Retourne l'identifiant du theme au format String
	 */
	public String toString()
	{
		return m_strIdTheme;
	}
}
