/*
 * Draws rows joined from CHIEN_CATEGORIE_2 and GEO_CHIENS_DANGEREUX as symbols, taking its data
 * from its own queries rather than from the connector or the box passed to read. init registers
 * the connection settings under a fixed alias. Each read builds a ResultSet whose constructor
 * reads the request parameters and loads the symbol code, color and value of every theme listed in
 * idChienDang. It then runs loadData, which issues one query per theme filtered by entry date,
 * category and optional race patterns. The matching rows are buffered as SymbolElements, and more,
 * next and rewind walk that list without querying again.
 */
package com.telroren.logipol.idsig;

import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;


public class ThemeEventLogipolChiensDangereux implements  Theme
{
  private String m_strDatabase = "link_logipol";
  private Connection m_con=null;
  private PreparedStatement m_pstate=null;
  private java.sql.ResultSet m_result = null;

  public ThemeEventLogipolChiensDangereux()
  {}

  public String getShortDescription()
  {
    return "Gestion des Chiens Dangereux";
  }

  public String getDescription()
  {
    return "Gestion des chiens dangereux";
  }


  public void init(Properties p) throws Exception
  {
    // Uses p as defaults and overrides the connection keys; a missing key is a null value, which
    // Properties rejects, so init throws.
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
    v.addElement(new ThemeParameter("dateDeb", 2));
    v.addElement(new ThemeParameter("dateFin", 2));
    // Each parameter is matched by its exact name in the ResultSet constructor.
    v.addElement(new ThemeParameter("idChienDang", 2));
    v.addElement(new ThemeParameter("symbolSize", 2));
    return v;
  }


  public VectorImageResultSet read(Box b, Connector connector,
                                   ImageRequest request, int imWidth,
                                   int imHeight) throws Exception
  {
      request.getLayers();
      Vector parameters = request.getParameters();
	  // The constructor runs all queries, so the whole result is loaded before read returns; the
	  // box and connector play no part.
	  return new ResultSet(parameters, 10);
  }



  private class ResultSet implements VectorImageResultSet
  {
    private int m_type = 0;
    private int iCount = 0;
    private BasisElement m_currentElement;
    private java.util.Date m_dateDeb = null;
    private java.util.Date m_dateFin = null;
    private double m_symbolSize = 1.0;
    private Vector m_vThemes = null;
    /**
     * Filled by loadData theme by theme, in the order of m_vThemes; m_iCurrentElement is the index
     * that more reads next.
     */
    private List m_vElement;
    private int m_iCurrentElement;
    private String m_strReq ="select SYMBOL_CODE,COULEUR_THEME,VALEUR_THEME "
                              +"from CARTO_COUCHE, CARTO_THEME  "
                              +"where CARTO_COUCHE.ID_COUCHE = CARTO_THEME.ID_COUCHE "
                              +"and CARTO_THEME.ID_THEME = ?";

    ResultSet(Vector parameters, int type)
    {
      this.m_type = type;
      this.iCount = 0;
      // Created before the parameter loop because loadData appends to it.
      m_vElement = new ArrayList<SymbolElement>();

      for (int i = 0; i < parameters.size(); i++)
      {
        ThemeParameterValue tpv = (ThemeParameterValue) parameters.elementAt(i);
        // Unknown names are ignored, and a repeated name overwrites the earlier value.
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
        else if (tpv.getName().equals("idChienDang"))
        {
          String strValueDesId = tpv.stringValue();
          // Empty tokens are skipped, so "4,,7" looks up 4 and 7.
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
              pstate.clearParameters();
              pstate.setString(1,strIdTheme);
              result = pstate.executeQuery();
              // Ids with no matching row are dropped.
              if(result.next())
              {
                String strColor=result.getString("COULEUR_THEME");
                // A NumberFormatException from a non-numeric color escapes the constructor after
                // the finally block runs.
                java.awt.Color color = ToolsThemeLogipol.convColor(Integer.parseInt(strColor));
                int symbol = result.getInt("SYMBOL_CODE");
                String value = result.getString("VALEUR_THEME");
                wrapper = new ThemeWrapper(strIdTheme,symbol,color,value);
                this.m_vThemes.addElement(wrapper);
              }
            }
          }
          catch (SQLException sexc)
          {
              sexc.printStackTrace();
          }
          finally
          {
            // Only the last per-id result is closed explicitly.
            ToolsThemeLogipol.close(result);
            ToolsThemeLogipol.close(pstate);
            ToolsThemeLogipol.close(con);
          }
        }
      }

      // Runs after every parameter is read, so the dates and themes are set; without an
      // idChienDang parameter m_vThemes is null and loadData throws out of the constructor.
      loadData();
      this.m_iCurrentElement = 0;
    }

    private void loadData()
    {
        String strSql ="";
        for(int i =0;i<this.m_vThemes.size();i++)
        {
            boolean bCategorie1 = false;
            boolean bCategorie2 = false;
            String strListRace = null;
            String strListType = null;
            List raceParams = new ArrayList();


            // theme value: "<cat1>:<cat2>[:<race>,<race>...]"
            ThemeWrapper wrapper = (ThemeWrapper)this.m_vThemes.get(i);
            String strValue = wrapper.getValeur();
            StringTokenizer st1 = new StringTokenizer(strValue, ":");
            boolean bRace = false;
            // More than two parts means a race list follows: "1:0:12,15" selects category 1 only,
            // with races 12 and 15. A value with fewer than two parts makes nextToken throw
            // NoSuchElementException, which nothing here catches.
            if(st1.countTokens() > 2) bRace = true;
            // A part counts as set when it starts with 1, so "10" is set too.
            if (st1.nextToken().indexOf("1") == 0) bCategorie1 = true;
            if (st1.nextToken().indexOf("1") == 0) bCategorie2 = true;

            if(bRace) strListRace = st1.nextToken();

            strSql ="SELECT CHIEN_CATEGORIE_2.ID_CHIEN, GEO_CHIENS_DANGEREUX.X, GEO_CHIENS_DANGEREUX.Y FROM CHIEN_CATEGORIE_2,GEO_CHIENS_DANGEREUX WHERE CHIEN_CATEGORIE_2.ID_CHIEN=GEO_CHIENS_DANGEREUX.ID_CHIEN AND CHIEN_CATEGORIE_2.DATE_SAISIE >= ? and CHIEN_CATEGORIE_2.DATE_SAISIE <= ?";
            // With neither category set, no category condition is added, so rows of all categories
            // within the dates match.
            if(bCategorie1 && bCategorie2) strSql += " AND (CHIEN_CATEGORIE_2.CATEGORIE=1 OR CHIEN_CATEGORIE_2.CATEGORIE=2)";
            else if (bCategorie1)
            {
                strSql += " AND CHIEN_CATEGORIE_2.CATEGORIE = 1";
            }
            else if (bCategorie2)
            {
                strSql += " AND CHIEN_CATEGORIE_2.CATEGORIE = 2";
            }

            if(strListRace != null)
            {
                StringTokenizer st2 = new StringTokenizer(strListRace, ",");
                boolean bFirst = true;
                // The count test keeps a race list made only of commas from producing an empty
                // "AND ()".
                if(st2.countTokens() >0)
                {
                    strSql +=" AND (";
                    while(st2.hasMoreTokens())
                    {
                      String strRace = st2.nextToken();
                      raceParams.add(strRace);
                      if(bFirst)
                      {
                        // Race values are bound as parameters rather than pasted into the SQL, but
                        // % and _ in them still act as LIKE wildcards.
                        strSql += "CHIEN_CATEGORIE_2.ID_RACE like ?";
                        bFirst = false;
                      }
                      else strSql +=" OR CHIEN_CATEGORIE_2.ID_RACE like ?";
                    }
                    strSql+=" )";
                }
            }

            Connection con = null;
            PreparedStatement pstate = null;
            java.sql.ResultSet res = null;
            try
            {
              con = DatabaseWrapper.getConnection(m_strDatabase);
              pstate = con.prepareStatement(strSql);
              // A missing date makes getTime throw NullPointerException; the general handler
              // prints it, and this theme adds no elements.
              pstate.setTimestamp(1,new java.sql.Timestamp(m_dateDeb.getTime()));
              pstate.setTimestamp(2,new java.sql.Timestamp(m_dateFin.getTime()));
              for (int j = 0; j < raceParams.size(); j++)
              {
                // Race placeholders start at index 3, after the two dates, in the order they were
                // appended: for "12,15" index 3 gets 12 and index 4 gets 15.
                pstate.setString(3 + j, (String) raceParams.get(j));
              }
              res = pstate.executeQuery();
              while(res.next())
              {
                // Columns are read by position, matching the select order: identifier, X, Y.
                SymbolElement symbol = createElement(res.getString(1),res.getDouble(2),res.getDouble(3),wrapper);
                this.m_vElement.add(symbol);
              }

            }
            catch (SQLException e)
            {
              // An error stops only this theme; elements already added stay, and the next theme is
              // still queried.
              e.printStackTrace();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              try
              {
                if (res != null) res.close();
                if (pstate != null) pstate.close();
                // Each theme opens and closes its own connection.
                if (con != null) con.close();
              }
              catch (SQLException e1)
              {
                e1.printStackTrace();
              }
            }
            

        }

    }
      

    public boolean more()
    {
        if (m_vElement.size() == 0) return false;
        // Hands out the next buffered element and advances the index; once the list is exhausted,
        // more returns false until rewind.
        if(this.m_iCurrentElement < this.m_vElement.size())
        {
          this.m_currentElement = (BasisElement)m_vElement.get(m_iCurrentElement);
          this.m_iCurrentElement++;
          return true;
        }
        else return false;
    }

    public void rewind()
    {
      // Rewind only resets the index, so the buffered list is replayed without new queries.
      this.m_iCurrentElement = 0;
    }

    public BasisElement next()
    {
      return m_currentElement;
    }
    
    private SymbolElement createElement(String strIdent, double dX, double dY, ThemeWrapper theme)
    {
      SymbolElement symbol;
      symbol = new SymbolElement(dX, dY);
      // The row's identifier becomes the symbol's ident.
      symbol.setIdent(strIdent);
      symbol.setColor(theme.getColor());
      symbol.setSymbol(ToolsThemeLogipol.getSymbol(theme.getSymbol()));
      symbol.setColor(theme.getColor());
      // A negative symbolSize gives size 1 with type size 0; zero or more uses the value with type
      // size 1.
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
      return symbol;

    }

  }

}
