/*
 * Lays a display style over the map elements that a connector reads. init loads a VisuDisplay from
 * the "visuXML" property and must run before read. read hands the box, the request's layers, the
 * zoom and the limit to the connector and wraps its results. The wrapper passes more() and
 * rewind() straight through, and in next() it dresses each element of type 7 with that display.
 */
package com.telroren.logipol.signalisation.carto;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.SymbolElement;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.ImageRequest;
import com.atthis.gis.webServer.VectorImageResultSet;
import com.atthis.gis.webServer.theme.Theme;
import com.atthis.gis.webServer.visu.VisuDisplay;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class SignalisationTheme implements Theme
{
  /**
   * Loaded by init and shared with every result set that read creates.
   */
  private  VisuDisplay m_visuDisplay;	
  
  public SignalisationTheme()
  {
    super();
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.theme.Theme#init(java.util.Properties)
   */
  public void init(Properties p) throws Exception
  {
    String visuXMLPath = p.getProperty("visuXML");						
    // If no display comes back for the "visuXML" path, init prints a message and fails with a
    // plain Exception.
    m_visuDisplay= VisuDisplay.get(visuXMLPath);																						
    if (m_visuDisplay == null)
    { 
      System.out.println("Invalid Visu xml");
      throw new Exception() ;
    }
    System.out.println("visu: "+ visuXMLPath + ".xml");
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.theme.Theme#reinit(java.util.Properties)
   */
  public void reinit(Properties p) throws Exception
  {
    // Reloads the display from the new properties by running init again.
    init(p);
  }

  public void exit()
  {
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.theme.Theme#getShortDescription()
   */
  public String getShortDescription()
  {
    return "Themes pour la gestion de la signalisation";
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.theme.Theme#getDescription()
   */
  public String getDescription()
  {
    return "Themes pour la gestion de la signalisation"; 
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.theme.Theme#getParameters()
   */
  public Vector getParameters()
  {
    return new Vector();
  }

  /* (non-Javadoc)
   * @see com.atthis.gis.webServer.theme.Theme#read(com.atthis.gis.common.Box, com.atthis.gis.webServer.Connector, com.atthis.gis.webServer.ImageRequest, int, int)
   */
  public VectorImageResultSet read(Box bb, Connector c, ImageRequest r, int zoom, int lim) throws Exception
  {
    Vector layersNames = r.getLayers(); 																
    Vector param = r.getParameters();
    
    VectorImageResultSet results = null;
    // The request's layers are passed to the connector, always with realtime set to true.
    results = c.read(bb, layersNames, true, zoom, lim);
    
    return new ResultSet(results, param, 10, m_visuDisplay);
  }

  private class ResultSet implements VectorImageResultSet
  {
	private VectorImageResultSet  m_resultset;
	private VisuDisplay			  m_visuDisplay;
	
    /**
     * Constructeur de la classe
     *
     */
    private ResultSet(VectorImageResultSet results, Vector params, int lim, VisuDisplay visuDisplay)
    {
      m_resultset = results;
      m_visuDisplay	= visuDisplay;
    }
    
    public boolean more()
    {
      return m_resultset.more();
    }
    
    public void rewind()
    {
      m_resultset.rewind();
    }
    
    public BasisElement next()
    {
      // If the wrapped next() throws, this empty SymbolElement is what gets returned.
      BasisElement elt = new SymbolElement();
      
      try
      {
    	elt= m_resultset.next();
        // Only elements whose getType() is 7 go through dressUp and return here; other types,
        // nulls and failures fall through to the print and are returned as read.
        if (elt != null)
        	if ( elt.getType() == 7)
        	{
        		elt = m_visuDisplay.dressUp(elt);
        		return elt;      		
        	}
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      System.out.println("ResultSet.next()" + elt);
      return elt;
    }

    Date convDate(String d)
    {
      int day   = Integer.parseInt(d.substring(0,2));
      int month = Integer.parseInt(d.substring(2,4)) - 1;
      int year  = Integer.parseInt(d.substring(4,8));
      
      Calendar cal = Calendar.getInstance();
      cal.set(year, month, day, 23, 59, 59);
      
      return cal.getTime();
    }
  }
}
