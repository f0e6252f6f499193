package com.telroren.logipol.idsig;

import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.ComplexElement;
import com.atthis.gis.common.SymbolElement;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.ImageRequest;
import com.atthis.gis.webServer.VectorImageResultSet;
import com.atthis.gis.webServer.theme.Theme;
import com.atthis.gis.webServer.theme.ThemeParameter;
import com.atthis.gis.webServer.theme.ThemeParameterValue;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Map theme for PV events: keeps only symbol elements whose DATE_FAIT lies between dateDeb and
 * dateFin and whose CODE_NATINF is listed by one of the themes chosen through idPV.
 */
public class ThemeEventLogipolPV implements Theme
{
	private String m_strDatabase = "link_logipol";

	/**
	 * Nom court du theme
	 */
	public String getShortDescription()
	{
		return "Gestion des PV";
	}

	/**
	 * Description du theme
	 */
	public String getDescription()
	{
		return "Gestion des procès verbaux";
	}

	/**
	 * Initialisation du theme
	 */
	public void init(Properties config) throws Exception
	{
		/* Construction des proprietes de la base de donnee specifique */
		Properties prop = new Properties(config);
		prop.setProperty("connectString", config.getProperty("connectString"));
		prop.setProperty("driver", config.getProperty("driver"));
		// The database entry is registered under this fixed name, which the result set later
		// passes to getConnection; the connect string, driver and credentials are copied from the
		// theme configuration.
		prop.setProperty("database", m_strDatabase);
		prop.setProperty("user", config.getProperty("user"));
		prop.setProperty("password", config.getProperty("password"));
		/* Ajout de la base specifique */
		DatabaseWrapper.addDatabase(prop);
	}

	/**
	 * Reinitialisation du theme
	 */
	public void reinit(Properties config) throws Exception
	{
		// Reinitialising only registers the database again with the new configuration.
		init(config);
	}

	/**
	 * Arret du theme
	 */
	public void exit()
	{
	}

	/**
	 * Ajout des parametres a la liste des parametres du theme.
	 */
	public Vector getParameters()
	{
		Vector themeParameters = new Vector();
		themeParameters.addElement(new ThemeParameter("dateDeb", 2));
		themeParameters.addElement(new ThemeParameter("dateFin", 2));
		themeParameters.addElement(new ThemeParameter("idPV", 2));
		themeParameters.addElement(new ThemeParameter("symbolSize", 2));
		return themeParameters;
	}

	/**
	 * Lecture des données du theme pour l'image en cours
	 */
	public VectorImageResultSet read(Box bounds, Connector connector, ImageRequest request, int imWidth, int imHeight) throws Exception
	{

		Vector layers = request.getLayers();
		/* Et recuperation de la liste des parametres entres a l'utilisateur */
		Vector parameters = request.getParameters();

		/* Appel de ressource de donnee de l'api (database, shape, mapinfo, ...) */
		return new ResultSet(connector.read(bounds, layers, true, imWidth, imHeight), parameters, 10);
	}

	/** Classe interne pour le parcours des elements */
	private class ResultSet implements VectorImageResultSet
	{
		private VectorImageResultSet m_resultset = null;
		private int m_type = 0;
		private int iCount = 0;
		private BasisElement m_currentElement = null;
		private Date m_dateDeb = null;
		private Date m_dateFin = null;
		private double m_symbolSize = 1.0;	// taille du symbol par defaut
		private Vector m_vThemes = null;
		private java.sql.ResultSet m_result = null;
		private String m_strReq = "select SYMBOL_CODE,COULEUR_THEME,VALEUR_THEME from CARTO_COUCHE, CARTO_THEME "
			+ " where CARTO_COUCHE.ID_COUCHE = CARTO_THEME.ID_COUCHE"
			+ " and CARTO_THEME.ID_THEME = ?";

		/** Constructeur de la classe */
		ResultSet(VectorImageResultSet resultset, Vector parameters, int type)
		{
			// The dateDeb, dateFin and idPV parameters must all be present: getNext compares
			// against both dates and iterates m_vThemes without checking for null.
			m_type = type;
			iCount = 0;
			m_resultset = resultset;
			/* Parcours des parametres entres par l'utilisateur */
			for (int i = 0; i < parameters.size(); i++)
			{
				/* Parametre courant */
				ThemeParameterValue tpv = (ThemeParameterValue)parameters.elementAt(i);
				/* Parametres entres */
				if (tpv.getName().equals("dateDeb"))
				{
					String strDate = tpv.stringValue();
					m_dateDeb = ToolsThemeLogipol.convDateDebut(strDate);
				}
				else if (tpv.getName().equals("dateFin"))
				{
					String strDate = tpv.stringValue();
					m_dateFin = ToolsThemeLogipol.convDate(strDate);
				}
				else if (tpv.getName().equals("symbolSize"))
				{
					try {
						// A value that is not a number leaves the default size of 1.0; a negative
						// value asks getNext for the default sizing.
						m_symbolSize = Double.parseDouble(tpv.stringValue());
					} catch (NumberFormatException e) {}
				}
				else if (tpv.getName().equals("idPV"))
				{
					/** Recuperation de la valeur choisie */
					
					/* Identifiants des themes, separes par des virgules */
					String strValueDesId = tpv.stringValue();
					// For example "3,7" gives theme ids 3 and 7. Empty tokens are skipped, and an
					// id with no matching row adds no wrapper.
					StringTokenizer strDesTheme = new StringTokenizer(strValueDesId, ",");
					m_vThemes = new Vector();
					java.sql.ResultSet result = null;
					Connection con = null;
					PreparedStatement pstate = null;
					try
					{
						try
						{
							con = DatabaseWrapper.getConnection(m_strDatabase);
							pstate = con.prepareStatement(m_strReq);
							while (strDesTheme.hasMoreTokens())
							{
								String strIdTheme = strDesTheme.nextToken();
								pstate.clearParameters();
								pstate.setString(1, strIdTheme);
								// Only the first row of each query is used. Each new executeQuery
								// closes the previous result on the same statement, so only the last
								// one has to be closed below.
								result = pstate.executeQuery();
								if (result.next())
								{
									String strColor = result.getString("COULEUR_THEME");
									// COULEUR_THEME must hold an integer string, otherwise the
									// NumberFormatException is not caught by the SQLException handler
									// and leaves the constructor.
									Color color = ToolsThemeLogipol.convColor(Integer.parseInt(strColor));
									int s = result.getInt("SYMBOL_CODE");
									String v = result.getString("VALEUR_THEME");
									ThemeWrapper wrapper = new ThemeWrapper(strIdTheme, s, color, v);
									m_vThemes.addElement(wrapper);
								}
							}
						}
						finally
						{
							// These closes also run when an exception is thrown part way through.
							ToolsThemeLogipol.close(result);
							ToolsThemeLogipol.close(pstate);
							ToolsThemeLogipol.close(con);
						}
					} catch(SQLException sexc)
					{
						sexc.printStackTrace();
					}
				}
			}
		}

		/**
		 * Determine s'il reste des elements
		 * Cette methode appelle la methode getNext() definie ci-dessous (cette methode implemente la logique de filtre)
		 */
		public boolean more()
		{
			// more() moves the cursor forward; next() only returns what the last more() found, so
			// each call to more() consumes one element.
			m_currentElement = getNext();
			if (m_currentElement != null)
				return true;
			else
				return false;
		}

		/**
		 * Reinitialise le resultset
		 */
		public void rewind()
		{
			iCount = 0;
			m_resultset.rewind();
		}

		public BasisElement next()
		{
			return m_currentElement;
		}

		private BasisElement getNext()
		{
			BasisElement elem = null;
			ComplexElement ce = null;
			try
			{
				// The loop stops at the first type 7 element. Its ComplexElement is returned even
				// when it is empty, so an event outside the dates still ends up as an element with
				// nothing in it.
				while (ce == null && m_resultset.more())
				{
					elem = m_resultset.next();
					if (elem.getType() == 7)
					{
						SymbolElement se = (SymbolElement)elem;
						// An element without DATE_FAIT is skipped.
						if (se.getAttribute("DATE_FAIT") == null)
							continue;
						Calendar calendarEnregistrement = Calendar.getInstance();
						calendarEnregistrement.setTime(se.getAttribute("DATE_FAIT").dateValue());
						// Setting the time to noon puts every event in the middle of its day
						// before it is compared with the bounds.
						calendarEnregistrement.set(Calendar.HOUR_OF_DAY, 12);
						Date dateEnregistrement = calendarEnregistrement.getTime();
						ce = new ComplexElement();
						for (int themeIndex = 0; themeIndex < m_vThemes.size(); themeIndex++)
						{
							ThemeWrapper theme = (ThemeWrapper)m_vThemes.elementAt(themeIndex);
							if (dateEnregistrement.compareTo(m_dateDeb) >= 0 && dateEnregistrement.compareTo(m_dateFin) <= 0)
							{
								if (theme != null)
								{
									SymbolElement symbol = createElement(se, theme.getValeur(), theme.getSymbol(), theme.getColor());
									if (symbol != null)
									{
										if (m_symbolSize < 0)
										{
											symbol.setSize(1.0);
											// Negative size: fixed size 1.0 with size type 0;
											// otherwise the given size with size type 1.
											symbol.setTypeSize(0);
										}
										else
										{
											symbol.setSize(m_symbolSize);
											symbol.setTypeSize(1);
										}
										// If several themes match, the same se object is added
										// again each time, and it keeps the symbol and colour of
										// the last matching theme.
										ce.addElement(symbol);
									}
								}
							}
						}
					}
				}
			}
			catch (Exception exc)
			{
				// Any exception ends the walk and returns the partial ce, or null, which more()
				// reads as the end of the data.
				exc.printStackTrace();
			}
			return ce;
		}

		/**
		 * Fonction de construction de l'element geometrique
		 */
		private SymbolElement createElement(SymbolElement se, String strValeur, int intSymbol, Color color) throws SQLException
		{
			boolean bDisplay = false;
			/** Construction de l'element */
			String symbol = ToolsThemeLogipol.getSymbol(intSymbol);
			
			// VALEUR_THEME is a comma separated list of NATINF codes, for example "1234,5678". A
			// code is read as a double, so "1234.0" also matches 1234.
			String[] values = strValeur.split(",");
			
			int iCode = se.getAttribute("CODE_NATINF").intValue();
			for (int i = 0; i < values.length; i++)
			{
				if (Double.parseDouble(values[i]) == iCode)
				{
					bDisplay = true;
					// The source element itself is modified, not a copy.
					se.setSymbol(symbol);
					se.setColor(color);
				}
			}
			if (bDisplay)
				return se;
			else
				return null;
		}
	}
}
