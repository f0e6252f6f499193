/*
 * Re-styles symbol elements read from the GIS connector using theme rows stored in the
 * link_logipol database. init registers that database with DatabaseWrapper, and read wraps the
 * connector's result set in the inner ResultSet. Its constructor parses the request parameters
 * once and loads one ThemeWrapper per listed theme id. Each call to more pulls source elements
 * until one yields a ComplexElement, keeping symbols dated inside the period and styled by
 * createElement from their TROUVE attribute. Callers must call more before each next.
 */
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
 * Gestion des objets
 *
 */
public class ThemeEventLogipolOBJ implements Theme
{
	/**
	 * Key under which init registers the settings and under which the inner ResultSet asks
	 * DatabaseWrapper for connections; both uses must agree.
	 */
	private String m_strDatabase = "link_logipol";

	public String getShortDescription()
	{
		return "Gestion des commerces";
	}

	public String getDescription()
	{
		return "Gestion des commerces"; }

	public void init(Properties p) throws Exception
	{
		// The copy keeps p as defaults, so its other keys stay readable, while the database name
		// is forced to m_strDatabase.
		Properties prop= new Properties(p);
		prop.setProperty("connectString",p.getProperty("connectString"));
		prop.setProperty("driver",p.getProperty("driver"));
		prop.setProperty("database",m_strDatabase);
		prop.setProperty("user",p.getProperty("user"));
		prop.setProperty("password",p.getProperty("password"));
		DatabaseWrapper.addDatabase(prop);
	}

	public void reinit(Properties p) throws Exception
	{
		init(p);
	}

	public void exit()
	{
	}
	
	/**
	 * The constructor of ResultSet matches these names by exact string; renaming one here alone
	 * leaves its field at the default.
	 */
	public Vector getParameters()
	{
		Vector v=new Vector();
		v.addElement(new ThemeParameter("dateDeb", 2));
		v.addElement(new ThemeParameter("dateFin", 2));
		v.addElement(new ThemeParameter("idOBJ", 2));
		v.addElement(new ThemeParameter("symbolSize", 2));
		return v;
	}
	
	public VectorImageResultSet read(final Box b, final Connector connector, final ImageRequest request, final int imWidth, final int imHeight) throws Exception
	{
		final Vector layers = request.getLayers();
		final Vector parameters = request.getParameters();
		return new ResultSet(connector.read(b, layers, true, imWidth, imHeight), parameters, 10);
	}

	/**
	 * Filtre les donnees en fonction de leur date.
	 */
	private class ResultSet implements VectorImageResultSet
	{
		private VectorImageResultSet m_resultset;
		private int m_type = 0;
		private int iCount = 0; 
		private BasisElement m_currentElement;
		private Date m_dateDeb = null;
		private Date m_dateFin = null;
		//Taille du symbole
		private double m_symbolSize = 1.0;
		private Vector m_vThemes = null;
		private java.sql.ResultSet m_result = null;
		/**
		 * Fetches symbol code, colour and value of one theme by id, joined to its layer; executed
		 * once per id token.
		 */
		private String m_strReq = "select SYMBOL_CODE,COULEUR_THEME,VALEUR_THEME from CARTO_COUCHE, CARTO_THEME " +
														" where CARTO_COUCHE.ID_COUCHE = CARTO_THEME.ID_COUCHE and CARTO_THEME.ID_THEME = ?";

		ResultSet(final VectorImageResultSet resultset, final Vector parameters, final int type)
		{
			m_type = type;
			iCount = 0;
			m_resultset = resultset;

			// Parameters are matched by name in any order, and unknown names are ignored.
			for (int i =0; i < parameters.size(); i++)
			{
				ThemeParameterValue tpv = (ThemeParameterValue) parameters.elementAt(i);
				if (tpv.getName().equals("dateDeb"))
				{
					final String strDate = tpv.stringValue();
					m_dateDeb = ToolsThemeLogipol.convDateDebut(strDate);
				}
				else if (tpv.getName().equals("dateFin"))
				{
					final String strDate = tpv.stringValue();
					m_dateFin = ToolsThemeLogipol.convDate(strDate);
				}
				else if (tpv.getName().equals("symbolSize"))
				{
					try
					{
						// A non-numeric size keeps the default 1.0; a negative one later selects
						// the fixed default size.
						m_symbolSize = Double.parseDouble(tpv.stringValue());
					}
					catch (NumberFormatException nfexc)
					{}
				}
				else if (tpv.getName().equals("idOBJ"))
				{
					String strValueDesId = tpv.stringValue();
					// Ids are comma separated, e.g. "3,7" runs the query twice; an id with no row
					// adds nothing, so m_vThemes may be shorter than the token list.
					StringTokenizer strDesTheme = new StringTokenizer(strValueDesId, ",");
					m_vThemes = new Vector();

					java.sql.ResultSet result = null;
					try
					{
					  Connection con = DatabaseWrapper.getConnection(m_strDatabase);
              
						PreparedStatement pstate = con.prepareStatement(m_strReq);
            
            while (strDesTheme.hasMoreTokens())
            {
  						String strIdTheme = strDesTheme.nextToken();
  
  						pstate.clearParameters();
  						pstate.setString(1, strIdTheme);
  						result = pstate.executeQuery();
  						if(result.next())
  						{
  							String strColor = result.getString("COULEUR_THEME");
								Color color = ToolsThemeLogipol.convColor(Integer.parseInt(strColor));
    						int symbol = result.getInt("SYMBOL_CODE");
  							String value = result.getString("VALEUR_THEME");
  
  							ThemeWrapper wrapper = new ThemeWrapper(strIdTheme, symbol, color, value);
  							m_vThemes.addElement(wrapper);
  						}
            }
						ToolsThemeLogipol.close(result);
						ToolsThemeLogipol.close(pstate);
						ToolsThemeLogipol.close(con);
					}
					catch (SQLException sexc)
					{
							sexc.printStackTrace();
					} 
				}
			}
		}

		public boolean more()
		{
			m_currentElement = getNext();
			if (m_currentElement != null)
				return true;
			return false;
		}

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
			ComplexElement ce = null;
			try
			{
				// Non-symbol elements leave ce null and are skipped, but a symbol outside the
				// period still returns an empty ComplexElement.
				while(ce == null && m_resultset.more())
				{
					try
					{
					BasisElement elem = m_resultset.next();
          
					// 7 : element de type symbole
					if (elem.getType() == 7)
					{
						SymbolElement se = (SymbolElement)elem;        
          
            Calendar calendarEnregistrement = Calendar.getInstance();
            calendarEnregistrement.setTime( se.getAttribute( "DATE_FAIT" ).dateValue() );
            // Moving the time to noon makes records of the same day compare identically with
            // m_dateDeb and m_dateFin, whatever their original hour.
            calendarEnregistrement.set( Calendar.HOUR_OF_DAY, 12 );
            Date dateEnregistrement = calendarEnregistrement.getTime();
  
						ce = new ComplexElement();
  
  
						// Every matching theme restyles the same SymbolElement, so the last
						// matching theme decides symbol and colour, and one object may be added to
						// ce several times.
						for (int themeIndex =0; themeIndex < m_vThemes.size(); themeIndex++)
						{
							ThemeWrapper theme = (ThemeWrapper)m_vThemes.elementAt(themeIndex);
              
              //Uniquement les enregistrements de la période selectionnee
							if ( ( !dateEnregistrement.before(m_dateDeb) ) && 
                   ( !dateEnregistrement.after(m_dateFin) ) && 
                   theme != null 
                 )
							{
								SymbolElement symbol = createElement(se, theme.getValeur(), theme.getSymbol(), theme.getColor());
								if (symbol != null)
								{
									//Si la taille n'est pas défini alors taille par défaut
									if (m_symbolSize < 0)
									{
										symbol.setSize(1.0);
										symbol.setTypeSize(0);
									}
									else
									{
											symbol.setSize(m_symbolSize);
											symbol.setTypeSize(1);
									}
	
										ce.addElement(symbol);
								}
							}
						}
					}
					}
					catch (Exception exc)
					{
						// An element whose processing throws is dropped, and the loop goes on with
						// the next source element.
						exc.printStackTrace();
						ce = null;
					}
				}
			}
			catch (Exception exc)
			{
				exc.printStackTrace();
			}
			return ce;
		}

		private SymbolElement createElement(SymbolElement se, String strValeur, int intSymbol, Color color) throws SQLException
		{
			String[] values = new String[0];
			// VALEUR_THEME holds two comma-separated flags, e.g. "1,0" shows elements with TROUVE
			// 0 and hides those with TROUVE 1.
			values = strValeur.split(",");

			String symbol = ToolsThemeLogipol.getSymbol(intSymbol);
			boolean perdu = values[0].equals("1");
			boolean trouve = values[1].equals("1");
			int i = se.getAttribute("TROUVE").intValue();
			
			boolean bDisplay = false;
			// TROUVE values other than 0 and 1 are never displayed; null tells the caller to leave
			// the element out.
			switch (i)
			{
        case 0 : if (perdu)
        				{
        					bDisplay = true;
        				}
          			break;
        				
        case 1 : if (trouve)
        				{
        					bDisplay = true;
        				}
          			break;
      }
			
			if (bDisplay)
			{
				se.setSymbol(symbol);
				se.setColor(color);
				return se;
			}
			return null;
			
		}
	}
}
