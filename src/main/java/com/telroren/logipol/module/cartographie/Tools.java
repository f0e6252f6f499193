/*
 * Static helpers for the cartography module: date and color encoding, three lookup registries
 * keyed by number (symbols, theme types, geocoding types), and an HTML view of a map element's
 * attributes. Each registry is a static HashMap filled by its init method when a getter finds it
 * empty or misses a key. List getters return either the map's values directly or a copy sorted by
 * label.
 */
package com.telroren.logipol.module.cartographie;

import com.atthis.gis.applet.IDsigCartoElement;

import java.awt.Color;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Tools
{
	private final static String STR_FORMAT_ENCODAGE = "UTF-8";
	/**
	 * Registries keyed by Integer: symbol number, theme number, and geocoding number including -1.
	 */
	private final static HashMap m_hSymbol = new HashMap();
	private final static HashMap m_hTypeThemeLogipol = new HashMap();
	private final static HashMap m_hTypeGeocodage = new HashMap();

	/**
	 * Formats a date as ddMMyyyy with no separators, in the default time zone of
	 * Calendar.getInstance(). Day 5 becomes "05", and Calendar's zero-based month 2 becomes "03";
	 * the year is not padded.
	 */
	public static String convDate(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		String Jour = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		while (Jour.length() != 2){Jour = "0"+Jour;}
		String Mois = Integer.toString(cal.get(Calendar.MONTH) + 1);
		while (Mois.length() != 2){Mois = "0"+Mois;}
		String Annee = Integer.toString(cal.get(Calendar.YEAR));

		return Jour + Mois + Annee;
	}


	// Couleur codée sous la forme b*65536 + v*256 + r
	public static Color convColor (int i)
	{
		// With i = 660510, dividing by 65536 gives b = 10, remainder 5150; dividing that by 256
		// gives v = 20, remainder 30 = r, so the result is Color(30, 20, 10). i must lie in
		// 0..16777215, or a component leaves 0..255 and the Color constructor throws
		// IllegalArgumentException.
		int couleur = i;
		int b = couleur/65536;
		couleur = couleur%65536;
		int v = couleur/256;
		couleur = couleur%256;
		int r = couleur;
		return new Color (r, v, b);
	}


	/**
	 * Inverse of convColor(int): r = 30, v = 20, b = 10 gives 660510. The sum is computed in int
	 * and only then widened to long.
	 */
	public static long convColor(int r, int v, int b)
	{
		return (b*256*256)+(v*256)+r;
	}

	/**
	 * Puts eight symbols, each under its own number; running it again overwrites the same keys
	 * with freshly loaded images.
	 */
	private static void initSymbolCategorie()
	{
		SymbolCategorie symbol = new SymbolCategorie( 152, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Circle.gif");
		m_hSymbol.put(new Integer(152), symbol);
		symbol = new SymbolCategorie( 208, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Cross.gif");
		m_hSymbol.put(new Integer(208), symbol);
		symbol = new SymbolCategorie( 203, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/More.gif");
		m_hSymbol.put(new Integer(203), symbol);
		symbol = new SymbolCategorie( 191, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Losange.gif");
		m_hSymbol.put(new Integer(191), symbol);
		symbol = new SymbolCategorie( 215, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Pentacle.gif");
		m_hSymbol.put(new Integer(215), symbol);
		symbol = new SymbolCategorie( 162, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Rec.gif");
		m_hSymbol.put(new Integer(162), symbol);
		symbol = new SymbolCategorie( 242, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Star.gif");
		m_hSymbol.put(new Integer(242), symbol);
		symbol = new SymbolCategorie( 238, "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/Star2.gif");
		m_hSymbol.put(new Integer(238), symbol);
	}

	public static SymbolCategorie getSymbol(int num)
	{
		SymbolCategorie symbol = (SymbolCategorie)m_hSymbol.get(new Integer(num));
		// A miss triggers a full reload and one retry, so an unknown number rebuilds every entry
		// on each call and still returns null.
		if (symbol == null)
		{
			initSymbolCategorie();
			symbol = (SymbolCategorie)m_hSymbol.get(new Integer(num));
		}
		return symbol;
	}

	public static Iterator getListSymbolCategorie()
	{
		// Fills the map only when it is empty; the iterator walks the map's values in HashMap
		// order, not by symbol number.
		if (m_hSymbol.size() == 0)
		{
			initSymbolCategorie();
		}
		return m_hSymbol.values().iterator();
	}


	private static void initTypeThemeLogipol()
	{
		TypeThemeLogipol theme = new TypeThemeLogipol(Constants.TYPE_THEME_PV, "PV", "Registre de proc\u00e9s verbaux", "idPV", Constants.TYPE_COUCHE_PV);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_PV), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_TA, "TA", "Timbre amende", "idTA",  Constants.TYPE_COUCHE_TA);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_TA), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_MC, "MainCourante", "Main Courante", "idMC", Constants.TYPE_COUCHE_MC);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_MC), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_FOURRIERE, "Fourriere", "Fourri\u00e8re","fourid", Constants.TYPE_COUCHE_FOURRIERE);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_FOURRIERE), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_ANIMAUX, "Animaux", "Animaux perdus/trouv\u00e9s","aniid", Constants.TYPE_COUCHE_ANIMAUX);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_ANIMAUX), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_OTV, "OTV", "Op\u00e9ration de tranquilt\u00e9 vacances","idOTV", Constants.TYPE_COUCHE_OTV);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_OTV), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_OBJ, "OBJ", "Objet","idOBJ",  Constants.TYPE_COUCHE_OBJ);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_OBJ), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_ETABLISSEMENT, "Commerce", "Etablissements", "idCom", Constants.TYPE_COUCHE_ETABLISSEMENT);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_ETABLISSEMENT), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_SECTEUR, "Secteur", "Secteur", "idSec",Constants.TYPE_COUCHE_SECTEUR);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_SECTEUR), theme);
		// The custom theme has no identifier and no layer code, so getIdent and getCoucheIDsig
		// return null for it.
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_PERSONNALISE, "Personnalis\u00e9", "Personnalis\u00e9", null, null);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_PERSONNALISE), theme);
		theme = new TypeThemeLogipol(Constants.TYPE_THEME_CHIEN_DANGEREUX, "ChiensDangereux", "Chiens dangereux", "idChienDang", Constants.TYPE_COUCHE_CHIENS_DANGEREUX);
		m_hTypeThemeLogipol.put(new Integer(Constants.TYPE_THEME_CHIEN_DANGEREUX), theme);
	}

	public static TypeThemeLogipol getTypeThemeLogipol(int num)
	{
		TypeThemeLogipol theme = (TypeThemeLogipol)m_hTypeThemeLogipol.get(new Integer(num));
		// Same fill-and-retry as getSymbol; numbers outside 0..10 return null.
		if (theme == null)
		{
			initTypeThemeLogipol();
			theme = (TypeThemeLogipol)m_hTypeThemeLogipol.get(new Integer(num));
		}
		return theme;
	}
	public static Iterator getListTypeThemeLogipol()
	{
		if (m_hTypeThemeLogipol.size() == 0)
		{
			initTypeThemeLogipol();
		}
		// Copies the values into a new list, so sorting does not reorder the map itself.
		List lTypeThemeLogipol = Collections.list(Collections.enumeration(m_hTypeThemeLogipol.values()));
		// String.compareTo is case-sensitive and compares character codes, so "Objet" precedes
		// "Opération". The equals override has no effect on the order.
		Collections.sort(lTypeThemeLogipol, new Comparator()
    	{
    		public boolean equals(Object obj) {
    		return false;
    		}
public int compare(Object o1, Object o2)
    		{
    			TypeThemeLogipol c1 = (TypeThemeLogipol)o1;
    			TypeThemeLogipol c2 = (TypeThemeLogipol)o2;
    			return c1.getLabel().compareTo(c2.getLabel());
    		}
    	});
		return lTypeThemeLogipol.iterator();
	}


	/**
	 * Ten entries: every theme except SECTEUR and PERSONNALISE, plus the "Tous" entry under -1. As
	 * a result getTypeGeocodage(8) and getTypeGeocodage(9) return null.
	 */
	private static void initTypeGeocodage()
	{
		TypeGeocodage geocodage = new TypeGeocodage(Constants.TYPE_THEME_PV, "PV", "Registre de proc\u00e9s verbaux");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_PV), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_TA, "TA", "Timbre amende");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_TA), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_MC, "MainCourante", "Main Courante");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_MC), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_FOURRIERE, "Fourriere", "Fourri\u00e8re");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_FOURRIERE), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_ANIMAUX, "Animaux", "Animaux perdus/trouv\u00e9s");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_ANIMAUX), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_OTV, "OTV", "Op\u00e9ration de tranquilt\u00e9 vacances");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_OTV), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_OBJ, "OBJ", "Objet");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_OBJ), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_ETABLISSEMENT, "Commerce", "Etablissements");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_ETABLISSEMENT), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_THEME_CHIEN_DANGEREUX, "ChiensDangereux", "Chiens dangereux");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_THEME_CHIEN_DANGEREUX), geocodage);
		geocodage = new TypeGeocodage(Constants.TYPE_GEOCODAGE_TOUS, "Tous", "Tous");
		m_hTypeGeocodage.put(new Integer(Constants.TYPE_GEOCODAGE_TOUS), geocodage);
	}

	public static TypeGeocodage getTypeGeocodage(int num)
	{
		TypeGeocodage geocodage = (TypeGeocodage)m_hTypeGeocodage.get(new Integer(num));
		if (geocodage == null)
		{
			initTypeGeocodage();
			geocodage = (TypeGeocodage)m_hTypeGeocodage.get(new Integer(num));
		}
		return geocodage;
	}

	public static Iterator getListTypeGeocodage()
	{
		if (m_hTypeGeocodage.size() == 0)
		{
			initTypeGeocodage();
		}
		List lTypeGeocodage = Collections.list(Collections.enumeration(m_hTypeGeocodage.values()));

		// Sorted copy by label, as in getListTypeThemeLogipol; "Tous" ends up after "Timbre
		// amende" because 'o' sorts after 'i'.
		Collections.sort(lTypeGeocodage, new Comparator()
    	{
    		public boolean equals(Object obj) {
    		return false;
    		}
public int compare(Object o1, Object o2)
    		{
    			TypeGeocodage c1 = (TypeGeocodage)o1;
    			TypeGeocodage c2 = (TypeGeocodage)o2;
    			return c1.getLabel().compareTo(c2.getLabel());
    		}
    	});
		return lTypeGeocodage.iterator();
	}

	public static String getHtmlIDsigAttributes(IDsigCartoElement element)
	{
		// Keys are cast to String and names are trimmed; an attribute "Rue " with value "Haute"
		// adds <b>Rue</b><br>Haute<br>. An element with no attributes yields <html></html>.
		String strMessage = "<html>";
		Iterator iCles = element.getAttributeKeys();
		while (iCles.hasNext())
		{
			String strName = (String)iCles.next();
			String strCle = element.getAttribute(strName);
			strMessage += "<b>"+strName.trim()+"</b><br>";
			// A null value leaves an empty line under the name rather than the text "null".
			if (strCle != null)
			{
				strMessage += strCle;
			}
			else
			{
				strMessage += "";
			}
			strMessage += "<br>";
		}
		strMessage += "</html>";

		return strMessage;
	}

}
