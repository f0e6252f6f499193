/*
 * Turns the elements of the requested map layers into coloured symbols chosen by a per-request
 * list of theme records. init registers the link_logipol connection with DatabaseWrapper. read
 * asks the Connector for the layer elements in the box and wraps them in the inner ResultSet. That
 * wrapper's constructor reads the request parameters and loads one symbol code, colour and value
 * from CARTO_THEME for each comma-separated id in idCom. Callers then call more() and next(): each
 * more() pulls underlying elements until a type-7 symbol element turns up, and returns it inside a
 * ComplexElement with one entry per theme whose value is "1".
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
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class ThemeEventLogipolCommerce implements Theme
{

    /**
     * Name under which init registers the connection and under which the inner ResultSet fetches
     * it, so both uses must stay the same string.
     */
    private String m_strDatabase = "link_logipol";


    public String getShortDescription()
    {
        return("Gestion des commerces");
    }

    public String getDescription()
    {
        return("Gestion des commerces");
    }

    public void init(Properties p) throws Exception
    {

        // Properties(p) keeps p as its defaults, so any key not set below still reads through to
        // p.
        Properties prop = new Properties(p);

        // Properties.setProperty rejects a null value, so a missing connectString, driver, user or
        // password makes init throw NullPointerException.
        prop.setProperty("connectString", p.getProperty("connectString"));
        prop.setProperty("driver", p.getProperty("driver"));
        // The database key always gets the fixed name and overrides any database value in p.
        prop.setProperty("database", m_strDatabase );
        prop.setProperty("user", p.getProperty("user"));
        prop.setProperty("password", p.getProperty("password"));

        DatabaseWrapper.addDatabase(prop);

    }

    public void reinit(Properties p) throws Exception
    {
        this.init(p);
    }

    public void exit()
    {
        // Ne rien faire
    }

    /**
     * Declares the four request parameters that the ResultSet constructor looks up by name, all
     * with type code 2; the names here and there must match.
     */
    public Vector getParameters()
    {
        Vector v = new Vector();

        v.addElement(new ThemeParameter("dateDeb", 2));

        v.addElement(new ThemeParameter("dateFin", 2));

        v.addElement(new ThemeParameter("idCom", 2));

        v.addElement(new ThemeParameter("symbolSize", 2) );

        return v;
    }

    /**
     * A new ResultSet is built for each request, so the theme queries run inside read, before any
     * element is returned.
     */
    public VectorImageResultSet read(Box b, Connector connector,
                                                ImageRequest request, int imWidth, int imHeight) throws Exception
    {
        Vector layers = request.getLayers();

        Vector parameters = request.getParameters();

        return new ResultSet( connector.read( b, layers, true, imWidth, imHeight), parameters, 10 );

    }

	/**
	 * Wraps the Connector's result set. more() advances and caches the element and next() only
	 * returns the cache, so next() must follow a more() that returned true, and repeated next()
	 * calls give the same element.
	 */
	private class ResultSet implements VectorImageResultSet
    {

        private VectorImageResultSet m_resultset;

        private int m_type=0;
		private int iCount=0;

        private BasisElement m_currentElement;

        private Date m_dateDeb = null;
        private Date m_dateFin = null;
		private double m_symbolSize = 1.;

        /**
         * Set only when the request carries idCom and otherwise stays null. It holds one
         * ThemeWrapper per id that has a CARTO_THEME row, in the order of the ids.
         */
        private java.util.Vector m_vThemes = null;

        private java.sql.ResultSet m_result = null;
        private String m_strReq = "select SYMBOL_CODE,COULEUR_THEME,VALEUR_THEME from CARTO_COUCHE, CARTO_THEME "+
                                        " where CARTO_COUCHE.ID_COUCHE = CARTO_THEME.ID_COUCHE and CARTO_THEME.ID_THEME = ?";

		ResultSet( VectorImageResultSet resultset, Vector parameters, int type)
        {
            m_type = type;
			iCount=0;

			m_resultset = resultset;
			// Parameters with any other name are ignored. If a name repeats, the later value wins,
			// and a repeated idCom replaces the whole theme list.
			for (int i=0;i<parameters.size();i++)
            {
                ThemeParameterValue tpv = (ThemeParameterValue)parameters.elementAt(i);

                if ( tpv.getName().equals("dateDeb") )
                {
                    String strDate = tpv.stringValue();
                    m_dateDeb = ToolsThemeLogipol.convDateDebut( strDate );
                }
                else
                {
                    if( tpv.getName().equals("dateFin") )
                    {
                        String strDate = tpv.stringValue();
                        m_dateFin = ToolsThemeLogipol.convDate( strDate );
                    }
                    else
                    {
                        if( tpv.getName().equals("symbolSize") )
                        {
                            try
                            {
                                m_symbolSize=Double.parseDouble(tpv.stringValue());
                            }
                            catch(NumberFormatException e)
                            {
                                // keep the default size
                            }

                        }
                        else
                        {
                            if( tpv.getName().equals("idCom"))
                            {

                                String strValueDesId = tpv.stringValue();

                                // Example: "12,15" runs two queries, for ID_THEME '12' and then
                                // '15'. StringTokenizer skips empty tokens, so "12,,15" runs the
                                // same two.
                                StringTokenizer strDesTheme = new StringTokenizer( strValueDesId, "," );
                                m_vThemes = new Vector();

                                java.sql.ResultSet result = null;
                                Connection con = null;
                                PreparedStatement pstate = null;

                                try
                                {
                                    con = DatabaseWrapper.getConnection( m_strDatabase );
                                    // One prepared statement serves every id, and clearParameters
                                    // resets the bound id before each run.
                                    pstate = con.prepareStatement( m_strReq );

                                    while( strDesTheme.hasMoreTokens() )
                                    {
                                        String strIdTheme = strDesTheme.nextToken();

                                        pstate.clearParameters();
                                        pstate.setString(1, strIdTheme );

                                        result = pstate.executeQuery();

                                        // Only the first row is used. An id with no row adds
                                        // nothing, so m_vThemes can be shorter than the id list.
                                        if( result.next() )
                                        {
                                            String strColor = result.getString( "COULEUR_THEME" );
                                            // COULEUR_THEME is read as text and parsed as a
                                            // decimal int. A non-numeric value throws
                                            // NumberFormatException, which the SQLException
                                            // handler does not catch, so it escapes the
                                            // constructor and read.
                                            Color color = ToolsThemeLogipol.convColor( Integer.parseInt( strColor ) );

                                            int symbol = result.getInt( "SYMBOL_CODE" );

                                            String value = result.getString( "VALEUR_THEME" );

                                            ThemeWrapper wrapper = new ThemeWrapper( strIdTheme, symbol, color, value );

                                            m_vThemes.addElement( wrapper );
                                        }

                                    }

                                }
                                catch( SQLException sexc )
                                {
                                    // A database error is printed, and the constructor carries on
                                    // with the themes loaded before it.
                                    sexc.printStackTrace();
                                }
                                finally
                                {
                                    // Only the last result set is closed explicitly; all three
                                    // are closed whether or not a query throws.
                                    ToolsThemeLogipol.close( result );
                                    ToolsThemeLogipol.close( pstate );
                                    ToolsThemeLogipol.close( con );
                                }
                            }
                        }
                    }
                }
            }
		}

		public boolean more()
		{
			m_currentElement = getNext();
			if ( m_currentElement != null )
            {
				return true;
            }
			return false;
		}

		/**
		 * Only the underlying set is restarted; m_currentElement keeps the last element until the
		 * next more().
		 */
		public void rewind()
		{
			iCount=0;
			m_resultset.rewind();

		}
		public BasisElement next()
		{
			return(m_currentElement);
		}

		/**
		 * Elements of any type other than 7 are dropped. A type-7 element always yields a non-null
		 * ComplexElement, empty when no theme's value is "1", so the scan stops at the first one.
		 * Null comes back only when the underlying set runs out.
		 */
		private BasisElement getNext()
		{
			BasisElement elem;
			ComplexElement ce = null;
			try
			{

                SymbolElement se;
				while ( ce==null)
				{
                    if ( (m_resultset.more() ) == false)
                        break;

					elem = m_resultset.next();
                    if(elem.getType()==7)
                    {
                        se=(SymbolElement)elem;

                        ce = new ComplexElement();

                        // createElement returns the source element itself. With two displayed
                        // themes, the ComplexElement holds that one element twice, and both
                        // entries carry the second theme's symbol and colour.
                        for ( int a=0; a < m_vThemes.size(); a++)
                        {
                            ThemeWrapper theme = (ThemeWrapper)m_vThemes.elementAt(a);
                            SymbolElement symbol = createElement(se, theme.getValeur(), theme.getSymbol(), theme.getColor());

                            if (symbol != null)
                            {
								// A negative size gives size 1 with size type 0; any other value,
								// including the default 1.0, is used as given with size type 1.
								if(m_symbolSize < 0)
								{
									symbol.setSize(1.);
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
				// An exception stops the scan for this call. The element built so far is returned,
				// or null if none was created yet.
				exc.printStackTrace();
			}

			return(ce);
		}

        private SymbolElement createElement(SymbolElement se, String strValeur, int intSymbol, Color color) throws SQLException
        {
            // The element is shown only when the theme's value is exactly "1". The symbol lookup
            // runs in every case.
            boolean bDisplay = strValeur.equals("1");
            String symbol = ToolsThemeLogipol.getSymbol(intSymbol);

            if (bDisplay)
            {
                se.setSymbol(symbol);
                se.setColor(color);

                return se;
            }
            else
                return null;
        }
	}
}
