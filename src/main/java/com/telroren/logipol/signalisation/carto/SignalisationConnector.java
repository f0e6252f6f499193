package com.telroren.logipol.signalisation.carto;

import com.telroren.gis.geometry.GeometryFactoryProvider;
import com.telroren.gis.geometry.IPoint;
import com.telroren.gis.geometry.WKTParseException;
import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.IntAttribute;
import com.atthis.gis.common.StringAttribute;
import com.atthis.gis.common.SymbolElement;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.VectorImageResultSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Map connector returning one star symbol per SIGNALISATION row whose stored extent intersects the
 * requested box.
 */
public class SignalisationConnector implements Connector 
{
  private String                 m_strLayerName = null;
  private String                 m_sysCoord     = null;
  private String                 m_strDatabase  = "link_db";
  /**
   * Intersection test: a row overlaps the box when x_max >= box xMin, x_min <= box xMax, and
   * likewise for y; parameter order must match setDouble below.
   */
  private String                 m_strRequest   = "select ID,NUMERO,GEOMETRY,TYPE from SIGNALISATION where x_max>= ? and x_min<=? and y_max>=? and y_min<=?";


  public void exit()
  {
    
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#getExtends()
   */
  /**
   * Retourne une boite englobante
   * @return Box
   */
  public Box getExtends() 
  {
    // Returns an empty box, not the real extent of the data.
    return new Box();
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#getLayersNames()
   */
  /**
   * Retourne le nom de la couche
   * @return List
   */
  public List getLayersNames()
  {
    Vector v = new Vector();
    // Exactly one layer, named from the "layer" property; null if that property is absent.
    v.add(m_strLayerName);
    return v;
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#getSyscoord()
   */
  public String getSyscoord()
  {
    return m_sysCoord;
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#init(java.util.Properties)
   */
  public void init(Properties p) throws Exception 
  {
    // The new Properties uses p only as defaults; the keys set below override them.
    Properties ppg = new Properties(p);
    
    m_strLayerName = p.getProperty("layer");
    m_sysCoord     = p.getProperty("sysCoord");
    
    System.out.println("--- IDsig - Logipol+ --- (c) Exampleville 2007 ---");
    System.out.println("Layer...... = " + m_strLayerName);
    
    ppg.setProperty("connectString", p.getProperty("connectString"));
    ppg.setProperty("driver",        p.getProperty("driver"));
    // Registers the connection under the fixed name "link_db", which ResultSet later uses to get a
    // connection.
    ppg.setProperty("database",      m_strDatabase);
    ppg.setProperty("user",          p.getProperty("user"));
    ppg.setProperty("password",      p.getProperty("password"));
    
    DatabaseWrapper.addDatabase(ppg);
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#read(com.atthis.gis.common.Box, java.util.Vector, boolean, int, int)
   */
  public VectorImageResultSet read(Box bbox, Vector v, boolean realtime, int zoomLevel, int limit)  throws Exception 
  {
    // The query runs in the constructor; the vector, zoom level and limit are not used.
    return new ResultSet(bbox, realtime);
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#reinit(java.util.Properties)
   */
  public void reinit(Properties p)  throws Exception 
  {

  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.Connector#reload()
   */
  public void reload() 
  {
  }
  
  
  private class ResultSet implements VectorImageResultSet
  {
    private BasisElement     m_currentElement;
    private Connection       m_con = null;
    private PreparedStatement m_stmtp = null;
    private java.sql.ResultSet m_res = null;
    
    private boolean          m_bSqlOk = false;

    /**
     * Constructeur de la classe
     *
     */
    private ResultSet(Box bbox, boolean bScreenRequest)
    {
      try
      {
        // On any failure m_bSqlOk stays false, so more() returns false at once and the resources
        // are closed here.
        m_con = DatabaseWrapper.getConnection(m_strDatabase);
        m_stmtp = m_con.prepareStatement(m_strRequest, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
                                         java.sql.ResultSet.CONCUR_READ_ONLY);
        
        m_stmtp.setDouble(1, bbox.m_xMin);
        m_stmtp.setDouble(2, bbox.m_xMax);
        m_stmtp.setDouble(3, bbox.m_yMin);
        m_stmtp.setDouble(4, bbox.m_yMax);
        
        m_res = m_stmtp.executeQuery();   
        m_bSqlOk = true;
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        ended();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        ended();
      }
    }
    
    /**
     * Ferme le resultat, la requete et la connexion
     */
    private void ended()
    {
      try
      {
        if (m_res != null)
          m_res.close();
        
        if (m_stmtp != null)
          m_stmtp.close();
        
        if (m_con != null)
          m_con.close();
        
        // Cleared so a later getNext() does not read from the closed result set.
        m_bSqlOk = false;
      }
      catch (Exception e)
      {
        System.out.println(e);
      }
    }

    /**
     * Y a-t-il des elements à retourner?
     * @return boolean
     */
    public boolean more()
    {
      // more() moves the cursor each time; calling it twice skips a row, so callers must alternate
      // more() and next().
      getNext();
      
      return (m_currentElement != null);
    }

    /**
     * Remet le curseur à 0
     *
     */
    public void rewind()
    {
      try
      {
        // beforeFirst() needs a scrollable result; it moves before row one, so the next more()
        // returns the first row.
        m_res.beforeFirst();
        m_currentElement = null;
      }
      catch (SQLException e)
      {
        System.out.println(e);
      }
    }

    /**
     * Retourne l'element detecter
     * @return BasisElement
     */
    public BasisElement next()
    {
      // Returns the element loaded by the last more() without advancing.
      BasisElement    elt;
      elt   = m_currentElement;

      return elt;
    }

    /**
     * Lit la ligne suivante et construit l'element correspondant,
     * ferme les ressources en fin de resultat
     */
    private void getNext()
    {
      m_currentElement = null;
      
      if (m_bSqlOk)
      {
        try
        {
          if (m_res.next())
          {
            byte[] p_geometry = m_res.getBytes("GEOMETRY");
            
            // GEOMETRY holds WKT text decoded with the platform charset; a null column throws
            // NullPointerException, which is not caught.
            String wkt          = new String(p_geometry);
            IPoint   point        = GeometryFactoryProvider.getFactory().createPoint(wkt);
            m_currentElement = new SymbolElement(point.getX(),point.getY());
            ((SymbolElement)m_currentElement).setSymbol("symbol:Star");
            
            String p_strId = m_res.getString("ID");
            
            String p_strNumero = m_res.getString("NUMERO");
            if (p_strNumero==null)
            {
              // A single space replaces a null number so the attribute always has text.
              p_strNumero = " ";
            }
            m_currentElement.setAttribute(new StringAttribute("NUMERO", p_strNumero));
            
            String p_strType      = m_res.getString("TYPE");
            
            // TYPE est de la forme FAMILLE-numero
            StringTokenizer st = new StringTokenizer(p_strType,"-");
            
            String p_strFamille = st.nextToken();
            int    p_nType = Integer.parseInt(st.nextToken());
            
            m_currentElement.setAttribute(new IntAttribute("TYPE", p_nType));
            m_currentElement.setAttribute(new StringAttribute("FAMILLE", p_strFamille));
            
            m_currentElement.setIdent(p_strId);
          }
          
          // Resources are closed as soon as the rows run out, so an exhausted set cannot be
          // rewound.
          if (m_currentElement == null)
            ended();
        }
        catch (SQLException e)
        {
          e.printStackTrace();
          ended();
        }
        catch (WKTParseException e)
        {
          // The row with an unreadable geometry is skipped and the next one is read.
          e.printStackTrace();
          getNext();
        }
      }
    }  
  }
}
