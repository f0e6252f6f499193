/*
 * Turns the elements of the requested map layers into coloured symbols, keeping only those whose
 * DATE_FAIT lies in a date range and whose CODE_FAIT is listed by a theme. init registers the
 * link_logipol connection with DatabaseWrapper, and read wraps the Connector's elements in the
 * inner ResultSet. Its constructor parses dateDeb, dateFin and symbolSize, and loads one
 * CARTO_THEME row for each comma-separated id in idMC. Callers alternate more(), which finds and
 * caches the next type-7 element as a ComplexElement, with next(), which returns it.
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

public class ThemeEventLogipolMainCourante implements Theme
{

    /**
     * Must match the name the inner ResultSet passes to DatabaseWrapper.getConnection.
     */
    private String m_strDatabase = "link_logipol";


    public String getShortDescription()
    {
        return("Gestion des mains courantes");
    }

    public String getDescription()
    {
        return("Gestion des mains courantes");
    }

    public void init(Properties p) throws Exception
    {

        // p stays the defaults table, so keys not set below still resolve through p.
        Properties prop = new Properties(p);

        // A missing connectString, driver, user or password makes setProperty throw
        // NullPointerException, so init fails.
        prop.setProperty("connectString", p.getProperty("connectString"));
        prop.setProperty("driver", p.getProperty("driver"));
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
     * The names declared here are the ones the ResultSet constructor compares against; idMC
     * carries the theme ids.
     */
    public Vector getParameters()
    {
        Vector v = new Vector();

        v.addElement(new ThemeParameter("dateDeb", 2));

        v.addElement(new ThemeParameter("dateFin", 2));

        v.addElement(new ThemeParameter("idMC", 2));

        v.addElement(new ThemeParameter("symbolSize", 2) );

        return v;
    }

    public VectorImageResultSet read(Box b, Connector connector,
                                                ImageRequest request, int imWidth, int imHeight) throws Exception
    {
        Vector layers = request.getLayers();

        Vector parameters = request.getParameters();

        // Building the wrapper runs the theme queries, once per request.
        return new ResultSet( connector.read( b, layers, true, imWidth, imHeight), parameters, 10 );

    }

	/**
	 * more() advances and caches the element and next() returns the cache, so next() is only
	 * meaningful after more() returned true.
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
         * Null unless the request carries idMC. Otherwise it holds one ThemeWrapper per id with a
         * CARTO_THEME row, in id order.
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
			// Other parameter names are ignored, and a repeated name overwrites its earlier value.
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
                            if( tpv.getName().equals("idMC"))
                            {

                                String strValueDesId = tpv.stringValue();

                                // Example: "5,9" queries ID_THEME '5' and then '9'.
                                // StringTokenizer drops empty tokens, so "5,,9" does the same.
                                StringTokenizer strDesTheme = new StringTokenizer( strValueDesId, "," );
                                m_vThemes = new Vector();

                                java.sql.ResultSet result = null;
                                Connection con = null;
                                PreparedStatement pstate = null;

                                try
                                {
                                    con = DatabaseWrapper.getConnection( m_strDatabase );
                                    pstate = con.prepareStatement( m_strReq );

                                    while( strDesTheme.hasMoreTokens() )
                                    {
                                        String strIdTheme = strDesTheme.nextToken();

                                        pstate.clearParameters();
                                        pstate.setString(1, strIdTheme );

                                        result = pstate.executeQuery();

                                        // Only the first row per id is used. Ids without a row add
                                        // nothing.
                                        if( result.next() )
                                        {
                                            String strColor = result.getString( "COULEUR_THEME" );
                                            // A non-numeric COULEUR_THEME throws
                                            // NumberFormatException, which the SQLException
                                            // handler does not catch. The finally block still
                                            // closes the resources before the exception leaves the
                                            // constructor and read.
                                            Color color = ToolsThemeLogipol.convColor( Integer.parseInt( strColor ) );

                                            int symbol = result.getInt( "SYMBOL_CODE" );

                                            String value = result.getString( "VALEUR_THEME" );

                                            ThemeWrapper wrapper = new ThemeWrapper( strIdTheme, symbol, color, value );

                                            m_vThemes.addElement( wrapper );
                                        }

                                    }

                                }catch (SQLException e){
									// The error is printed twice, as a stack trace and on standard
									// output, and the themes loaded before it are kept.
									e.printStackTrace();
									System.out.println(e);
								}finally{
                                    // The last result set, the statement and the connection are
                                    // closed whether or not a query throws.
                                    try
                                    {
                                        ToolsThemeLogipol.close( result );
                                        ToolsThemeLogipol.close( pstate );
                                        ToolsThemeLogipol.close( con );
                                    }catch (Exception e2){
                                        // A failure while closing is printed and kept from leaving
                                        // the constructor.
                                        e2.printStackTrace();
                                    }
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

		public void rewind()
		{
			// Restarts only the underlying set; m_currentElement keeps the last element until
			// more() runs again.
			iCount=0;
			m_resultset.rewind();

		}
		public BasisElement next()
		{
			return(m_currentElement);
		}

		/**
		 * Skips every element of another type than 7. It returns a ComplexElement for the first
		 * type-7 element that has DATE_FAIT, or null when the underlying set runs out.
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
                        // An element without DATE_FAIT is skipped; a missing dateDeb or dateFin
                        // throws at the compare and ends the scan.
                        if ( se.getAttribute("DATE_FAIT") == null )
                            continue;

                        Calendar calendarEnregistrement = Calendar.getInstance();
                        calendarEnregistrement.setTime( se.getAttribute("DATE_FAIT").dateValue() );
                        // Only the hour changes, so 17:05:30 on a day becomes 12:05:30 on that
                        // same day, with minutes and seconds kept.
                        calendarEnregistrement.set( Calendar.HOUR_OF_DAY, 12 );

                        Date dateEnregistrement = calendarEnregistrement.getTime();

                        // From here on, this element ends the loop even if the ComplexElement
                        // stays empty, because ce is no longer null.
                        ce = new ComplexElement();

                        for ( int a=0; a < m_vThemes.size(); a++)
                        {
                            ThemeWrapper theme = (ThemeWrapper)m_vThemes.elementAt(a);
                            // Both bounds are inclusive, and the test does not depend on the
                            // theme, so it passes for every theme or for none.
                            if ( dateEnregistrement.compareTo( m_dateDeb ) >= 0  &&
                                dateEnregistrement.compareTo( m_dateFin ) <= 0 && theme != null)
                            {
                                // createElement returns the same source element for every
                                // accepting theme. The ComplexElement can hold it several times,
                                // all with the last accepting theme's symbol and colour.
                                SymbolElement symbol = createElement(se, theme.getValeur(), theme.getSymbol(), theme.getColor());

                                if (symbol != null)
                                {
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
			}
			catch (Exception e)
			{
				// Any error ends the scan for this call and returns ce as it stands: null if no
				// element was wrapped yet, so more() reports the end, or the partly filled element
				// otherwise.
				e.printStackTrace();
				System.out.println(e);
			}

			return(ce);
		}

        /**
         * Returns se with the theme's symbol and colour when CODE_FAIT, read as text, exactly
         * equals one comma-separated entry. For example, "A1,B2" matches CODE_FAIT "B2", but "A1,
         * B2" does not.
         */
        private SymbolElement createElement(SymbolElement se, String strValeur, int intSymbol, Color color) throws SQLException
        {
            boolean bDisplay = false;

            String symbol = ToolsThemeLogipol.getSymbol(intSymbol);
            String[] values = new String[0];

            values = strValeur.split(",");

            String strCode = se.getAttribute("CODE_FAIT").stringValue();

            // There is no break, but every match sets the same symbol and colour, so a code listed
            // twice changes nothing.
            for (int i=0; i< values.length;i++)
            {
                if (values[i].equals(strCode))
                {
                    bDisplay=true;
                    se.setSymbol(symbol);
                    se.setColor(color);
                }
            }

            if (bDisplay)
            {
                return se;
            }
            else
            {
                return null;
            }

        }
	}
}
