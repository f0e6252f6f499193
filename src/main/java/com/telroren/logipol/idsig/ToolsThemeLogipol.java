package com.telroren.logipol.idsig;

import java.awt.Color;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;

/** Classe d'outils generiques */
abstract class ToolsThemeLogipol
{
	/** Retourne une couleur AWT a partir du code Logipol */
	static Color convColor(int numcolor)
	{
		int blue = numcolor/0x10000;
		int reste = numcolor%0x10000;
		int green = reste/0x100;
		int red = reste%0x100;
	
		return new Color(red, green, blue);
	}
	
	/** Retourne le nom du symbol a partir du code Logipol */
	static String getSymbol(int Symbol)
	{
		String strSymbol;
		switch(Symbol)
		{
			case 152: // Cercle
				strSymbol = "symbol:Circle";
				break;
			case 162: // Rectangle
				strSymbol = "symbol:Rec";
				break;
			case 191: // Losange
				strSymbol = "symbol:Losange";
				break;
			case 203: // Croix epaisse
				strSymbol = "symbol:FatCross";
				break;
			case 208: // Croix
				strSymbol = "symbol:Cross";
				break;
			case 215: // Pentacle
				strSymbol = "symbol:Pentacle";
				break;
			case 238: // Etoile à 6 branches
				strSymbol = "symbol:Star2";
				break;
			case 242: // Etoile à 5 branches
				strSymbol = "symbol:Star";
				break;
			// An unknown code gives an empty string, which is still set on the element.
			default:
				strSymbol = "";
		}
		return strSymbol;
	}
	
	/** Retourne une date a partir du type String JJMMAAAA */
	static Date convDate(String strDate)
	{
		/* Recuperation du jour */
		int iDay = Integer.parseInt(strDate.substring(0, 2));
		/* Recuperation du mois */
		int iMonth = Integer.parseInt(strDate.substring(2, 4)) - 1;
		/* Recuperation de l'annee */
		int iYear = Integer.parseInt(strDate.substring(4, 8));
		/* Construction de la date */
		Calendar calendarFin = Calendar.getInstance();
		// The time is set to 23:59:59, which makes the date an inclusive upper bound for that day.
		// Milliseconds keep the value of the current time.
		calendarFin.set(iYear, iMonth, iDay, 23, 59, 59);
		
		return calendarFin.getTime();
	}
	
	/** Retourne le debut (00:00:00) du jour JJMMAAAA, borne de debut d'une periode */
	static Date convDateDebut(String strDate)
	{
		Calendar calendarDebut = Calendar.getInstance();
		calendarDebut.setTime(convDate(strDate));
		calendarDebut.set(Calendar.HOUR_OF_DAY, 0);
		calendarDebut.set(Calendar.MINUTE, 0);
		calendarDebut.set(Calendar.SECOND, 0);
		calendarDebut.set(Calendar.MILLISECOND, 0);
		return calendarDebut.getTime();
	}
	
	/**
	 * Fermeture du curseur
	 */
	static void close(ResultSet res)
	{
		try
		{
			if (res != null)
			{
				res.close();
			}
		} catch (SQLException e)
		{
			System.err.println(e);
		}
	}
	
	/**
	 * Fermeture du statement
	 */
	static void close(Statement stmt)
	{
		try
		{
			if (stmt != null)
			{
				stmt.close();
			}
		} catch (SQLException e)
		{
			System.err.println(e);
		}
	}
	
	/**
	 * Fermeture de la connexion
	 */
	static void close(Connection conn)
	{
		try
		{
			if (conn != null)
			{
				conn.close();
			}
		} catch (SQLException e)
		{
			System.err.println(e);
		}

	}
}
