/*
 * Turns the elements of the requested map layers into coloured symbols, keeping only those whose
 * DATE_CONSTATATION lies in a date range and whose CODE_NATINF is listed by a theme. init
 * registers the link_logipol connection, and read wraps the Connector's elements in the inner
 * ResultSet. Its constructor parses dateDeb, dateFin and symbolSize, and loads one CARTO_THEME row
 * for each comma-separated id in fourid. more() then finds the next type-7 element and builds a
 * ComplexElement from the themes that createElement accepts, and next() returns that cached
 * element.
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

public class ThemeEventLogipolFourriere implements Theme
{

    /**
     * Registration name shared by init and by the inner ResultSet's getConnection call, so the two
     * must stay equal.
     */
    private String m_strDatabase = "link_logipol";


    public String getShortDescription()
    {
        return("Gestion des objets fourrieres");
    }

    public String getDescription()
    {
        return("Gestion des objets fourrieres");
    }

    public void init(Properties p) throws Exception
    {

        // Properties(p) keeps p as the defaults for any key not set below.
        Properties prop = new Properties(p);

        // setProperty throws NullPointerException on a null value, so init fails when
        // connectString, driver, user or password is missing from p.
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
     * Declares the parameters that the ResultSet constructor matches by name, fourid here in place
     * of the theme-id list name used elsewhere.
     */
    public Vector getParameters()
    {
        Vector v = new Vector();

        v.addElement(new ThemeParameter("dateDeb", 2));

        v.addElement(new ThemeParameter("dateFin", 2));

        v.addElement(new ThemeParameter("fourid", 2));

        v.addElement(new ThemeParameter("symbolSize", 2) );

        return v;
    }

    public VectorImageResultSet read(Box b, Connector connector,
                                                ImageRequest request, int imWidth, int imHeight) throws Exception
    {
        Vector layers = request.getLayers();

        Vector parameters = request.getParameters();

        // The theme queries run here, in the constructor, once per request.
        return new ResultSet( connector.read( b, layers, true, imWidth, imHeight), parameters, 10 );

    }

	/**
	 * more() advances and caches the element, and next() returns the cache, so callers must call
	 * more() before each next().
	 */
	private class ResultSet implements VectorImageResultSet
    {

        private VectorImageResultSet m_resultset;

        private int m_type=0;
		private int iCount=0;

        private BasisElement m_currentElement;

        /**
         * Both bounds are needed by getNext. While either is null, every type-7 element fails its
         * date test and is skipped.
         */
        private Date m_dateDeb = null;
        private Date m_dateFin = null;
		private double m_symbolSize = 1.;

        /**
         * Stays null unless the request carries fourid. It holds one ThemeWrapper per id that has
         * a CARTO_THEME row.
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
			// Unknown names are ignored, and a repeated name overwrites the earlier value.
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
                            if( tpv.getName().equals("fourid"))
                            {

                                String strValueDesId = tpv.stringValue();

                                // Example: "3,8" runs two queries, for ID_THEME '3' and '8'. Empty
                                // tokens, as in "3,,8", are skipped.
                                StringTokenizer strDesTheme = new StringTokenizer( strValueDesId, "," );
                                m_vThemes = new Vector();

                                java.sql.ResultSet result = null;

                                try
                                {
                                    Connection con = DatabaseWrapper.getConnection( m_strDatabase );
                                    PreparedStatement pstate = con.prepareStatement( m_strReq );

                                    while( strDesTheme.hasMoreTokens() )
                                    {
                                        String strIdTheme = strDesTheme.nextToken();

                                        pstate.clearParameters();
                                        pstate.setString(1, strIdTheme );

                                        result = pstate.executeQuery();

                                        // Only the first row per id is used. An id without a row
                                        // adds no theme.
                                        if( result.next() )
                                        {
                                            String strColor = result.getString( "COULEUR_THEME" );
                                            // A non-numeric COULEUR_THEME throws
                                            // NumberFormatException, which the SQLException
                                            // handler does not catch, so it leaves the constructor
                                            // and read.
                                            Color color = ToolsThemeLogipol.convColor( Integer.parseInt( strColor ) );

                                            int symbol = result.getInt( "SYMBOL_CODE" );

                                            String value = result.getString( "VALEUR_THEME" );

                                            ThemeWrapper wrapper = new ThemeWrapper( strIdTheme, symbol, color, value );

                                            m_vThemes.addElement( wrapper );
                                        }

                                    }

                                    ToolsThemeLogipol.close( result );
                                    ToolsThemeLogipol.close( pstate );
                                    ToolsThemeLogipol.close( con );
                                }
                                catch( SQLException sexc )
                                {
                                    // The error is printed, and the constructor keeps whatever
                                    // themes were added before it.
                                    sexc.printStackTrace();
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
			// Restarts only the underlying set; the cached element stays until the next more().
			iCount=0;
			m_resultset.rewind();

		}
		public BasisElement next()
		{
			return(m_currentElement);
		}

		/**
		 * Returns the first type-7 element whose date and attributes can be read, wrapped in a
		 * ComplexElement. The wrapper is empty if the date is out of range or no theme accepts the
		 * element. Null is returned when the underlying set is exhausted.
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

                        try
                        {
                        Calendar calendarEnregistrement = Calendar.getInstance();
                        // A missing DATE_CONSTATATION, or a missing dateDeb or dateFin, throws
                        // here or at the compare and skips this element.
                        calendarEnregistrement.setTime( se.getAttribute("DATE_CONSTATATION").dateValue() );
                        // Only the hour is forced. Minutes, seconds and milliseconds keep their
                        // values, so 08:30:15 on a day becomes 12:30:15 on that same day.
                        calendarEnregistrement.set( Calendar.HOUR_OF_DAY, 12 );

                        Date dateEnregistrement = calendarEnregistrement.getTime();

                        ce = new ComplexElement();

                        for ( int a=0; a < m_vThemes.size(); a++)
                        {
                            ThemeWrapper theme = (ThemeWrapper)m_vThemes.elementAt(a);
                            // Both bounds are inclusive. The date test does not depend on the
                            // theme, so it passes for all themes or for none.
                            if ( dateEnregistrement.compareTo( m_dateDeb ) >= 0  &&
                                dateEnregistrement.compareTo( m_dateFin ) <= 0 && theme != null)
                            {
                                // createElement hands back the source element itself. Several
                                // accepting themes add that one object several times, all carrying
                                // the last theme's symbol and colour.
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
                        catch (Exception elemExc)
                        {
                            elemExc.printStackTrace();
                            // Without this reset, a partly filled ce would end the loop and be
                            // returned; with it, the scan moves on to the next element.
                            ce = null;
                        }
                    }
				}
			}
			catch (Exception exc)
			{
				// Only errors from reading or casting the underlying elements get here. ce is
				// still null at that point, so more() reports the end.
				exc.printStackTrace();
			}

			return(ce);
		}

        // strValeur: comma-separated NATINF codes, optionally followed by '.' and a non-zero flag to show all of them
        private SymbolElement createElement(SymbolElement se, String strValeur, int intSymbol, Color color ) throws SQLException
        {
            // Returns se with the theme's symbol and colour when CODE_NATINF is in the theme's
            // list and either the show-all flag is non-zero or DATE_ENLEVEMENT has a value;
            // otherwise it returns null.
            boolean bOK = false;
            boolean bAfficheTous = false;
            String symbol = ToolsThemeLogipol.getSymbol(intSymbol);

            // The tokenizer starts with whitespace delimiters, but nextToken(".") switches them to
            // '.' before reading, and the later nextToken() keeps '.'.
            StringTokenizer token = new StringTokenizer(strValeur);

            // Example: "1234,5678.1" gives the list "1234,5678" and flag 1, while "1234,5678"
            // gives flag 0. An empty value or one made only of '.' throws NoSuchElementException,
            // and getNext then skips the element.
            String strNatinfs = token.nextToken(".");

            int iFourriere=0;
            if (token.hasMoreTokens())
            {
                try
                {
                    // Only the second '.'-part is read. A non-numeric part such as "x" leaves the
                    // flag at 0.
                    iFourriere=Integer.parseInt(token.nextToken());
                }
                catch(NumberFormatException e)
                {
                    iFourriere=0;
                }
            }
            if (iFourriere != 0)
            {
                bAfficheTous = true;
            }

            String[] values = new String[0];
            // Codes are compared as exact strings with no trimming, so in "1234, 5678" the second
            // entry never matches 5678.
            values = strNatinfs.split(",");

            // The code is read as an int and turned back into text, so a list entry written with
            // leading zeros, such as "0123", never matches 123.
            String strCode = String.valueOf(se.getAttribute("CODE_NATINF").intValue());

            Date dateEmission = se.getAttribute("DATE_ENLEVEMENT").dateValue();

            boolean bVehiculeEnFourriere=false;
            // When the flag is 0, a non-null DATE_ENLEVEMENT is the only condition checked besides
            // the code.
            if (dateEmission != null)
            {
                bVehiculeEnFourriere=true;

            }

            // The loop stops at the first matching code.
            for (int i=0; i< values.length;i++)
            {
                boolean isEqual = values[i].equals(strCode);

                if (isEqual)
                {
                    if (bAfficheTous)
                    {
                        bOK = true;
                        se.setSymbol(symbol);
                        se.setColor(color);

                        break;
                    }
                    else
                    {
                        if (bVehiculeEnFourriere)
                        {
                            bOK = true;
                            se.setSymbol(symbol);
                            se.setColor(color);

                            break;
                        }
                    }
                }
            }

            if (bOK == true)
            {
                return (se);
            }
            else
            {
                return null;
            }
        }
	}
}
