/*
 * Exposes one configured layer to the GIS web server and registers database connection settings
 * for it. init must run first: it reads the layer name and copies the connection settings into a
 * database entry under a fixed alias. Each read then builds a ResultSet that opens a connection
 * from that alias as soon as it is constructed. The result set's more releases whatever it opened
 * and returns false, so callers get no elements from read.
 */
package com.telroren.logipol.idsig;

import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.DateAttribute;
import com.atthis.gis.common.IntAttribute;
import com.atthis.gis.common.SymbolElement;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.VectorImageResultSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class EventLogipolVoisinage implements Connector
{
  private String m_strLayerName = null;
  /**
   * Alias used both when registering the settings in init and when the result set asks
   * DatabaseWrapper for a connection, so the two uses must stay equal.
   */
  private String m_strDatabase = "link_logipol";
  private String m_strRequest="";
  
  @Override
  public void init(Properties p) throws Exception
  {
    // Wrapping p as defaults keeps every key of p readable through prop; only the five keys below
    // are set explicitly.
    Properties prop = new Properties(p);

    m_strLayerName = p.getProperty("layer");
    System.out.println("--- IDsig - Logipol+ --- (c) Acme Software 2006 ---");
    System.out.println("Layer...... = " + m_strLayerName);

    // Properties rejects null values, so init throws NullPointerException if p lacks
    // connectString, driver, user or password.
    prop.setProperty("connectString", p.getProperty("connectString"));
    prop.setProperty("driver", p.getProperty("driver"));
    // The database key is forced to the alias, whatever p holds for it.
    prop.setProperty("database", this.m_strDatabase);
    prop.setProperty("user", p.getProperty("user"));
    prop.setProperty("password", p.getProperty("password"));

    DatabaseWrapper.addDatabase(prop);

  
  }

  @Override
  public void reinit(Properties p) throws Exception
  {}

  @Override
  public void reload()
  {}

  @Override
  public void exit()
  {}

  @Override
  public String getSyscoord()
  {
    return null;
  }

  @Override
  public List getLayersNames()
  {
    Vector v = new Vector();
    v.add(this.m_strLayerName);
    return v;
  }

  @Override
  public Box getExtends()
  {
    return new Box();
  }

  @Override
  public VectorImageResultSet read(Box b, Vector layers, boolean attributs, int imWidth, int imHeight) throws Exception
  {
    // layers, imWidth and imHeight are not passed on; each call creates a new ResultSet and so
    // requests a new connection.
    return new ResultSet(b, attributs);
   }


  private class ResultSet implements VectorImageResultSet
  {
    private Box m_box;
    private BasisElement m_currentElement;
    private boolean m_attribut;
    private Connection m_con;
    private PreparedStatement m_stmtp;
    private java.sql.ResultSet m_res;
    /**
     * True only between a successful getConnection in the constructor and the next ended call.
     */
    private boolean m_bSqlOk;

    ResultSet(Box b, boolean attribut)
    {
      this.m_box = b;
      this.m_attribut = attribut;
      this.m_con = null;
      this.m_stmtp = null;
      this.m_res = null;
      this.m_bSqlOk = false;

      try
      {
          // A failed connection is printed, not thrown: read still returns the object, with m_con
          // null and m_bSqlOk false.
          m_con = DatabaseWrapper.getConnection(m_strDatabase);
          m_bSqlOk = true;
      }
      catch (SQLException e)
      {
          e.printStackTrace();
      }
    }

    /**
     * Closes in the reverse order of opening, and the null checks let it run when only the
     * connection, or nothing, was opened. An exception from one close skips the remaining closes
     * and leaves m_bSqlOk as it was.
     */
    private void ended()
    {
      try
      {
       if(m_res != null) m_res.close();
       if(m_stmtp != null) m_stmtp.close();
       if(m_con != null) m_con.close();
       this.m_bSqlOk = false;
      }
      catch (Exception e)
      {
        System.out.println(e);
      }
    }

    @Override
    public boolean more()
    {
      ended();
      return false;
    }

    @Override
    public void rewind()
    {
	  try
	  {
		// m_res is never assigned in this class, so it is only repositioned when present.
		if (this.m_res != null) this.m_res.first();
        this.m_currentElement = null;
	  }
	  catch (SQLException e)
	  {
		System.out.println(e);
	  }
   }

    @Override
    public BasisElement next()
    {
        // Returns m_currentElement as it stands; it is null after construction and after rewind.
        return this.m_currentElement;
    }

     private void getNext()
    {
      m_currentElement= null;

      if (this.m_bSqlOk == true)
      {
        try
        {
          boolean bNotInside = true;
          while (bNotInside == true && m_res.next() == true)
          {
            double x = m_res.getDouble("X");
            double y = m_res.getDouble("Y");
            if (m_box.contains(x,y) == true)
            {
              bNotInside = false;
              m_currentElement = new SymbolElement(x, y);
              if (this.m_attribut == true)
              {
                m_currentElement.setAttribute(
                    new IntAttribute("codefait", m_res.getInt("codefait")));
                m_currentElement.setAttribute(new DateAttribute("DateSaisie",
                    new Date(m_res.getDate("DateSaisie").getTime())));
              }
            }
          }
          if (m_currentElement == null) ended();
        }
        catch (SQLException e)
        {
          e.printStackTrace();
        }
      }

    }
  }


}
