/*
 * Publishes GEO_CHIENS_DANGEREUX rows that have a matching ID_CHIEN in CHIEN_CATEGORIE_2 as point
 * symbols on one map layer. init registers the link_logipol database from the caller's connection
 * settings, and read creates a ResultSet that opens a connection and runs the join immediately.
 * Each more() moves the cursor to the next row whose X,Y falls in the requested box and builds a
 * SymbolElement identified by ID_CHIEN, and next() returns that element. Running out of rows
 * closes the connection, and rewind() executes the query again.
 */
package com.telroren.logipol.idsig;

import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.DateAttribute;
import com.atthis.gis.common.StringAttribute;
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

/**
 * w/o sql request
 *
 */
public class EventLogipolChiensDangereux implements Connector {
	
	private String m_strLayerName = null;
	private String m_strDatabase = "link_logipol";
	/**
	 * getNext reads columns X, Y, ID_CHIEN and DATE_SAISIE by name.
	 */
	private String m_strRequest = "select GEO_CHIENS_DANGEREUX.ID_CHIEN, DATE_SAISIE, X, Y " +
			" from CHIEN_CATEGORIE_2, GEO_CHIENS_DANGEREUX where " +
			"GEO_CHIENS_DANGEREUX.ID_CHIEN=CHIEN_CATEGORIE_2.ID_CHIEN";

	/**
	 * p serves as defaults for the new Properties, but database is forced to m_strDatabase. A
	 * missing connectString, driver, user or password makes setProperty throw
	 * NullPointerException.
	 */
	public void init(Properties p) throws Exception {
		// memorise le nom du layer
		Properties prop = new Properties(p);
		m_strLayerName = p.getProperty("layer");

		System.out.println("--- IDsig - Logipol+ --- (c) Norvane 2006 ---");
		System.out.println("Layer...... = " + m_strLayerName);

		prop.setProperty("connectString", p.getProperty("connectString"));
		prop.setProperty("driver", p.getProperty("driver"));
		prop.setProperty("database", m_strDatabase);
		prop.setProperty("user", p.getProperty("user"));
		prop.setProperty("password", p.getProperty("password"));
		DatabaseWrapper.addDatabase(prop);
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

	public Box getExtends() {
		return new Box();
	}

	/**
	 * layers, imWidth and imHeight are ignored, and each call opens a separate connection.
	 */
	public VectorImageResultSet read(Box b, Vector layers, boolean attributs, int imWidth, int imHeight) throws Exception 
	{
	
		return new ResultSet(b, attributs);
	}

	//////////////////////////////////////////////////
	//
	//			RESULTSET
	//
	//////////////////////////////////////////////////
	private class ResultSet implements VectorImageResultSet {
	    private Box                m_box;
	    /**
	     * Null before the first more(), after the last row and right after rewind.
	     */
	    private BasisElement       m_currentElement;
	    private boolean            m_attribut;
	    private Connection         m_con;
	    private PreparedStatement  m_stmtp;
	    private java.sql.ResultSet m_res;
	    private boolean            m_bSqlOk;

	    
	    /**
	     * If the query fails, the trace is printed and m_bSqlOk stays false, so more() reports
	     * nothing until a rewind succeeds.
	     */
	    ResultSet(Box b, boolean attribut) {
	        m_box    = b;
	        m_attribut = attribut;
	        m_con    = null;
	        m_stmtp  = null;
	        m_res    = null;
	        m_bSqlOk = false;
	        // Accès a la base de données défini
	        // dans le fichier de configuration
	        try {
	        	// récupère une connexion
	        	m_con = DatabaseWrapper.getConnection(m_strDatabase);
	        	// rquête sql
	        	m_stmtp =  m_con.prepareStatement(m_strRequest);
	        	// execute la requete
	        	m_res  =  m_stmtp.executeQuery();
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
	        // Closes the rows, then the statement, then the connection. m_bSqlOk is cleared only
	        // if none of the three closes throws.
	        try {
	            if( m_res != null )
	                m_res.close();

	            if(m_stmtp != null)
	                m_stmtp.close();

	            if(m_con != null)
	                m_con.close();

	            m_bSqlOk = false;
	        }
	        catch(Exception e) {
	        	System.out.println(e);
	        }
	    }

	    public boolean more()
	    {
	        getNext();
	        if(m_currentElement != null)
	            return true;
	        else
	            return false;
	    }

	    public void rewind()
	    {
	        try
	        {
	            // The query is run again on a fresh connection, so the next call to more()
	            // returns the first row.
	            ended();
	            // If reconnecting throws, m_bSqlOk stays false from ended(), so later more() calls
	            // return false.
	            m_con = DatabaseWrapper.getConnection(m_strDatabase);
	            m_stmtp =  m_con.prepareStatement(m_strRequest);
	            m_res  =  m_stmtp.executeQuery();
	            m_bSqlOk = true;
	            m_currentElement = null;
	        }
	        catch ( SQLException e)
	        {
	            System.out.println(e);
	        }
	    }

	    /**
	     * Does not move the cursor, so more() must be called first.
	     */
	    public BasisElement next()
	    {
	        return m_currentElement;
	    }

	    private void getNext()
	    {
	        m_currentElement = null;
	        if( m_bSqlOk )
	        {
	            try
	            {
	                // Rows outside m_box are skipped within one call. For rows at (500,500),
	                // (50,50) and (60,60) with a box holding the last two, more() gives true twice
	                // and then false.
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
	                        m_currentElement = new SymbolElement(x,y);
	                        // renseigne automatiquement l'identifiant
	                        
	                        String strIdent = m_res.getString("ID_CHIEN");
	                        m_currentElement.setIdent(strIdent);
	                        // With attributes on, the identifier is stored a second time as an
	                        // ID_CHIEN string attribute.
	                        if(m_attribut)
	                        {
								m_currentElement.setAttribute(new StringAttribute("ID_CHIEN", strIdent));
	                            // A null DATE_SAISIE leaves the date attribute unset.
	                            java.sql.Date dateSaisie = m_res.getDate("DATE_SAISIE");
	                            if(dateSaisie != null)
	                                m_currentElement.setAttribute(new DateAttribute("DATE_SAISIE", new Date(dateSaisie.getTime())));
	                        }
	                    }
	                }
	                // This is reached only without an exception, so the connection closes only on
	                // a clean end of the rows.
	                if(m_currentElement == null)
	                    ended();
	            } catch (SQLException e) {
	                // An element built before the failure is still returned by more(), and the
	                // connection stays open.
	                e.printStackTrace();
	            }
	        }
	        
	    }
	}
	
}
