package com.telroren.logipol.idsig;

import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.CircleElement;
import com.atthis.gis.common.ComplexElement;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.VectorImageResultSet;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * w/ sql request
 *
 */
public class EventLogipol implements Connector {

	private String m_strLayerName = null;
	private Properties m_prop;

	public static final Color OBJECT_COLOR_A = Color.orange;	/** Fond del'objet */

	/**
	 * Propriétés lues dans le fichier de configuration :
	 * layer (nom du layer), database (nom de la base),
	 * request (requête sql renvoyant X et Y), color (couleur "R,G,B")
	 */
	public void init(Properties p) throws Exception {
		// memorise le nom du layer
		m_strLayerName = p.getProperty("layer");
		
		System.out.println("--- IDsig - Logipol+ --- (c) Norvane 2006 ---");
		System.out.println("Layer...... = " + m_strLayerName);

		// The whole property set is kept because read() takes the database name, the request and
		// the colour from it on every call.
		m_prop = p;
		DatabaseWrapper.addDatabase(p);
	}
	
	public void reinit(Properties p) throws Exception {
	}

	public void reload() {
	}

	public void exit() {
	}

	public String getSyscoord() {
		return null;
	}

	public List getLayersNames() {
		Vector v = new Vector();
		v.add(m_strLayerName);

		return v;
	}
	
	/**
	 * An empty box is returned, so the extent of this layer is not known in advance.
	 */
	public Box getExtends() {
		return new Box();
	}

	public VectorImageResultSet read(Box b, Vector layers, boolean attributs, int imWidth, int imHeight) throws Exception
	{
		// Each call runs the configured request again on a fresh connection, so every returned
		// result set owns its own connection and statement until it is exhausted.
		ResultSet rs = new ResultSet(b, m_prop);
		
		return rs;
	}

	//////////////////////////////////////////////////
	//
	//			RESULTSET
	//
	//////////////////////////////////////////////////
	private class ResultSet implements VectorImageResultSet {
		private Box          	   m_box;
		private BasisElement 	   m_currentElement;
        private Connection         m_con;
        private PreparedStatement  m_stmtp;
        private java.sql.ResultSet m_res;
        private boolean            m_bSqlOk;
		
		ResultSet(Box b, Properties prop) {
			m_box    = b;
			m_con    = null;
	        m_stmtp   = null;
	        m_res    = null;
	        m_bSqlOk = false;
		      // Accès a la base de données défini
		      // dans le fichier de configuration
		      try {
		        // récupère une connexion
				  m_con = DatabaseWrapper.getConnection(prop.getProperty("database"));
		        // rquête sql
				  m_stmtp =  m_con.prepareStatement(prop.getProperty("request"));
		        // execute la requete
				  m_res  =  m_stmtp.executeQuery();
		        // Stays false when the query fails, so getNext() yields nothing and more() returns
		        // false at once.
		        m_bSqlOk = true;
		      }
		      catch ( SQLException e)
		      {
		        e.printStackTrace();
		      }
		     
		}
		/**
		 * ferme les accès à la base de données
		 */
	    private void ended()
	    {
	    	try
	    	{
	    		if( m_res != null )
	    			m_res.close();
	      
	    		if(m_stmtp != null)
	    			m_stmtp.close();

	    		if(m_con != null)
	    			m_con.close();
	    		m_bSqlOk = false;
	    	}
	    	catch(Exception e){};
	    }

		/**
		 * Advances the cursor; next() only returns the element found by the latest call to more().
		 */
		public boolean more() {
			getNext();
			if(m_currentElement != null)
				return true;
			else
				return false;
		}

		public void rewind() {
			try
			{
				// The query is run again on a fresh connection, so the next call to more()
				// returns the first row.
				ended();
				m_con = DatabaseWrapper.getConnection(m_prop.getProperty("database"));
				m_stmtp =  m_con.prepareStatement(m_prop.getProperty("request"));
				m_res  =  m_stmtp.executeQuery();
				m_bSqlOk = true;
				m_currentElement = null;
			}
			catch ( SQLException e)
			{
			  System.out.println(e);
			}
		}

		public BasisElement next() {
			return m_currentElement;
		}

		private void getNext()
		{
			m_currentElement = null;
			if( m_bSqlOk )
			{
				try
				{
					boolean bNotInside = true;
					//tant qu'on a non un objet contenu dans la fenêtre
					//et qu'un résultat existe
					while ( bNotInside && m_res.next())
					{
						// récupere les coordonnés
				        double x = m_res.getDouble("X");
				        double y = m_res.getDouble("Y");
				        //* test si objet dans la fenetre  
						if(m_box.contains(x,y))
						{
							bNotInside = false;
							m_currentElement = new ComplexElement();
							
							// The "color" property must hold three comma-separated integers
							// "R,G,B"; a missing token or a non-number aborts this element and the
							// cursor stops here.
							StringTokenizer strColor = new StringTokenizer(m_prop.getProperty("color"),",");
							// Both the fill and the border colour come from the same "color"
							// property, so the circle is drawn in a single colour.
							StringTokenizer strColorBorder = new StringTokenizer(m_prop.getProperty("color"),",");
		              
				            CircleElement ce = new CircleElement(  new Color(Integer.parseInt(strColor.nextToken()), 
				            		Integer.parseInt(strColor.nextToken()), Integer.parseInt(strColor.nextToken())),
				            		new Color(Integer.parseInt(strColorBorder.nextToken()), 
						            		Integer.parseInt(strColorBorder.nextToken()), Integer.parseInt(strColorBorder.nextToken())));
				            ce.setCenter(x, y);
				            // The radius is fixed at 12.0 in map units whatever the zoom or image
				            // size.
				            ce.setRadius(12.0);
				            ((ComplexElement)m_currentElement).addElement(ce);
						}
					}
					// When no row remains inside the box, the connection is released; after that
					// more() always returns false.
					if(m_currentElement == null)
						ended();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				catch (NoSuchElementException e) {
					e.printStackTrace();
					System.out.println("Erreur de couleur");
				}catch (NumberFormatException e) {
					e.printStackTrace();
					System.out.println("Erreur de couleur");
				}
			}
		}
      
	}
	
}
