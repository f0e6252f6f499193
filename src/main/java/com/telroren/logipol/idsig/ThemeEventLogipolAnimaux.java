/*
 * Colors elements from another connector according to display themes chosen by id. init registers
 * the connection settings under a fixed alias, and read asks the given connector for elements with
 * attributes and wraps them in a ResultSet. Its constructor reads the request parameters and, for
 * the aniid list, loads each theme's symbol code, color and value from the theme tables. Each more
 * then pulls source elements until a dated symbol element is found, and returns a ComplexElement
 * of the symbols produced for themes whose animal type and found flag match that element.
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

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;


public class ThemeEventLogipolAnimaux implements  Theme
{
  private String m_strDatabase = "link_logipol";

  public ThemeEventLogipolAnimaux()
  {}

  public String getShortDescription()
  {
    return "Gestion des animaux";
  }

  public String getDescription()
  {
    return "Gestion des animaux";
  }


  public void init(Properties p) throws Exception
  {
    // Uses p as defaults and overrides the connection keys; Properties rejects a null value, so
    // any missing key makes init throw.
    Properties prop = new Properties(p);
    prop.setProperty("connectString", p.getProperty("connectString"));
    prop.setProperty("driver", p.getProperty("driver"));
    prop.setProperty("database", this.m_strDatabase);
    prop.setProperty("user", p.getProperty("user"));
    prop.setProperty("password", p.getProperty("password"));
    DatabaseWrapper.addDatabase(prop);
  }

  /**
   * Reinitializing registers the settings again through init.
   */
  public void reinit(Properties p) throws Exception
  {  init(p); }

  public void exit()
  {}


  public Vector getParameters()
  {
    Vector v = new Vector();
    // Each parameter is later matched by its exact name in the ResultSet constructor.
    v.addElement(new ThemeParameter("dateDeb", 2));
    v.addElement(new ThemeParameter("dateFin", 2));
    v.addElement(new ThemeParameter("aniid", 2));
    v.addElement(new ThemeParameter("symbolSize", 2));
    return v;
  }


  public VectorImageResultSet read(Box b, Connector connector,
                                   ImageRequest request, int imWidth,
                                   int imHeight) throws Exception
  {
      Vector layers = request.getLayers();
      Vector parameters = request.getParameters();
	  // Attributes are requested because getNext reads DATE_FAIT, TYPE_ANIMAL and TROUVE from each
	  // element.
	  return new ResultSet(connector.read(b, layers, true, imWidth, imHeight), parameters, 10);
  }



  private class ResultSet implements VectorImageResultSet
  {
    private VectorImageResultSet m_resultset;
    private int m_type = 0;
    private int iCount = 0;
    private BasisElement m_currentElement;
    private java.util.Date m_dateDeb = null;
    private java.util.Date m_dateFin = null;
    /**
     * Default size; a negative symbolSize switches to size 1 with type size 0 instead.
     */
    private double m_symbolSize = 1.0;
    /**
     * Stays null unless an aniid parameter is given, and getNext iterates it for every dated
     * symbol element, so aniid is required; both date fields are needed too, since getNext
     * compares against them.
     */
    private Vector m_vThemes = null;
    /**
     * Only the first row found for a theme id is used.
     */
    private String m_strReq ="select SYMBOL_CODE,COULEUR_THEME,VALEUR_THEME "
                              +"from CARTO_COUCHE, CARTO_THEME  "
                              +"where CARTO_COUCHE.ID_COUCHE = CARTO_THEME.ID_COUCHE "
                              +"and CARTO_THEME.ID_THEME = ?";

    ResultSet(VectorImageResultSet resultset, Vector parameters, int type)
    {
      this.m_type = type;
      this.iCount = 0;
      this.m_resultset = resultset;

      for (int i = 0; i < parameters.size(); i++)
      {
        ThemeParameterValue tpv = (ThemeParameterValue) parameters.elementAt(i);
        // Unknown parameter names are ignored, and a repeated name overwrites the earlier value.
        if (tpv.getName().equals("dateDeb"))
        {
          String strDate = tpv.stringValue();
           this.m_dateDeb = ToolsThemeLogipol.convDateDebut(strDate);
        }
        else if (tpv.getName().equals("dateFin"))
        {
          String strDate = tpv.stringValue();
           this.m_dateFin = ToolsThemeLogipol.convDate(strDate);
        }

        else if(tpv.getName().equals("symbolSize")){try{this.m_symbolSize = Double.parseDouble(tpv.stringValue());}
                                                 catch(NumberFormatException e){;}}

        else if (tpv.getName().equals("aniid"))
        {
          String strValueDesId = tpv.stringValue();
          // Splits the id list on commas and skips empty tokens, so "12,,15" queries 12 and 15.
          StringTokenizer strDesTheme = new StringTokenizer(strValueDesId, ",");
          this.m_vThemes = new Vector();
          ThemeWrapper wrapper;
          java.sql.ResultSet result = null;
          Connection con = null;
          PreparedStatement pstate = null;

          try
          {
            con = DatabaseWrapper.getConnection(m_strDatabase);
            pstate = con.prepareStatement(m_strReq);
            while(strDesTheme.hasMoreTokens())
            {
              String strIdTheme = strDesTheme.nextToken();
              // One prepared statement serves every id, so its parameter is cleared and rebound
              // each time.
              pstate.clearParameters();
              pstate.setString(1,strIdTheme);
              result = pstate.executeQuery();
              // An id with no matching row is dropped, so m_vThemes can be shorter than the id
              // list.
              if(result.next())
              {
                String strColor=result.getString("COULEUR_THEME");
                // A non-numeric COULEUR_THEME throws NumberFormatException, which the SQLException
                // handler does not catch; the exception leaves the constructor after the finally
                // block closes the resources.
                java.awt.Color color = ToolsThemeLogipol.convColor(Integer.parseInt(strColor));
                int symbol = result.getInt("SYMBOL_CODE");
                String value = result.getString("VALEUR_THEME");
                wrapper = new ThemeWrapper(strIdTheme,symbol,color,value);
                this.m_vThemes.addElement(wrapper);
              }
            }
          }
          catch (SQLException e)
          {
            // An SQL error ends the loop, and themes already collected are kept.
            System.err.println(e);
          }
          finally
          {
            // Only the last result is closed.
            ToolsThemeLogipol.close(result);
            ToolsThemeLogipol.close(pstate);
            ToolsThemeLogipol.close(con);
          }
        }
      }

    }

    public boolean more()
    {
        // next returns this same element until more is called again.
        this.m_currentElement = getNext();
      if(this.m_currentElement != null) return true;
      return false;
    }

    public void rewind()
    {
      // Only the source set is rewound; m_currentElement keeps the last element until more runs.
      this.iCount = 0;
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
        // Loops until an element yields a ComplexElement; other element types, and those without
        // DATE_FAIT, yield none and are skipped. A dated symbol element always yields one, even an
        // empty one when it lies outside the date range or matches no theme, so more then still
        // returns true.
        while (ce == null && m_resultset.more())
        {
          BasisElement elem = m_resultset.next();
          // Only elements with type code 7 are handled as SymbolElement.
          if (elem.getType() == 7)
          {
            SymbolElement se = (SymbolElement) elem;
            // An element without DATE_FAIT is skipped.
            if (se.getAttribute("DATE_FAIT") == null)
              continue;

            Calendar calendarEnregistrement = Calendar.getInstance();
            calendarEnregistrement.setTime(se.getAttribute("DATE_FAIT").dateValue());
            // Sets the hour to 12, keeping minutes and seconds, before the inclusive comparison
            // with m_dateDeb and m_dateFin.
            calendarEnregistrement.set(
                Calendar.HOUR_OF_DAY, 12);
            Date dateEnregistrement = calendarEnregistrement.getTime();

            ce = new ComplexElement();
            for (int a = 0; a < this.m_vThemes.size(); a++)
            {
              ThemeWrapper theme = (ThemeWrapper) this.m_vThemes.elementAt(a);

              // The date test does not depend on the theme, so either every theme is tried for
              // this element or none is.
              if (dateEnregistrement.compareTo(this.m_dateDeb) >= 0 &&
                  dateEnregistrement.compareTo(this.m_dateFin) <= 0)
              {
                if (theme != null)
                {
                  SymbolElement symbol = createElement(se,
                      theme.getValeur(), theme.getSymbol(), theme.getColor());
                  if (symbol != null)
                  {
                     // Zero counts as non-negative and is applied with type size 1.
                     if (this.m_symbolSize < 0)
                     {
                       symbol.setSize(1);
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
      }
      catch (SQLException e)
      {
        System.err.println(e);
      }
      // Null here, when the source set is exhausted, makes more return false.
      return ce;
    }

    private SymbolElement createElement(SymbolElement se,
                                          String strValue, int intSymbol, java.awt.Color color) throws
        SQLException
    {
      try
      {
        String symbol = ToolsThemeLogipol.getSymbol(intSymbol);
        boolean bTrouve = false;
        String strTypeSelect ="";

        // theme value: "<trouve>" or "<trouve>:<type>,<type>..."
        if (strValue != null)
        {
          // countTokens counts only the tokens that remain, so after a one-token value is read the
          // second test sees 0. With "1:A,B" bTrouve becomes true and the types are A and B; a
          // value with three or more parts fills neither branch and keeps bTrouve false.
          StringTokenizer st1 = new StringTokenizer(strValue, ":");

          if(st1.countTokens() == 1)
          {
            String str = st1.nextToken();
            if(str.equals("1")) bTrouve = true;
          }

          if(st1.countTokens() == 2)
          {
            String str = st1.nextToken();
            if(str.equals("1")) bTrouve = true;
            strTypeSelect = st1.nextToken();
          }

        }



        String[] values = new String[0];
        values = strTypeSelect.split(",");
        String strTypeAnimalCurrent = se.getAttribute("TYPE_ANIMAL").stringValue();
        boolean bTrouveCurrent = se.getAttribute("TROUVE").booleanValue();

        boolean isOk = false;
        for(int i=0;i<values.length;i++)
        {
          boolean isEqual = values[i].equals(strTypeAnimalCurrent);
          // An element matches when its TYPE_ANIMAL equals one listed type and its TROUVE flag
          // equals the theme's flag.
          if (isEqual && bTrouve == bTrouveCurrent)
          {
            isOk = true;
            break;
          }
        }

        if(isOk)
        {
          // The element passed in is itself changed and returned.
          se.setSymbol(symbol);
          se.setColor(color);
         }
        else se = null;

      }
      catch (Exception e)
      {
        // Any exception, such as a missing TYPE_ANIMAL or TROUVE attribute, is printed, and se is
        // returned as received.
        e.printStackTrace();
      }
      return se;
    }

  }

}
