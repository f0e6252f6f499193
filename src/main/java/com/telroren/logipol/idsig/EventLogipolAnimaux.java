/*
 * Serves one map layer of point symbols from a fixed SQL join on the database registered as
 * link_logipol. init registers that database, and each read call builds a ResultSet that opens its
 * own connection and runs the query at once. Callers alternate more() and next(): more() scans
 * forward to the next row whose X,Y lies in the box and builds a SymbolElement from it, and next()
 * returns that element. The result set closes itself when the rows run out, and rewind() runs the
 * query again.
 */
package com.telroren.logipol.idsig;

import com.atthis.database.DatabaseWrapper;
import com.atthis.gis.common.Attribute;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.DateAttribute;
import com.atthis.gis.common.ParseException;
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
public class EventLogipolAnimaux implements Connector {
	
	private String m_strLayerName = null;
	/**
	 * Name that init registers the settings under and that each ResultSet fetches its connection
	 * by, so the two uses must match.
	 */
	private String m_strDatabase = "link_logipol";
	/**
	 * getNext reads X, Y, ID_ANIMAL, ID_TYPE_ANIMAL, TROUVE and DATE_FAIT by name, so each must
	 * stay in the select list.
	 */
	private String m_strRequest = " SELECT ANIMAL.ID_ANIMAL,X, Y, DATE_FAIT, ID_TYPE_ANIMAL,TROUVE FROM GEO_ANIMAL,ANIMAL WHERE ANIMAL.ID_ANIMAL=GEO_ANIMAL.ID_ANIMAL";

	/**
	 * Any database key in p is overridden by m_strDatabase. connectString, driver, user and
	 * password must all be present in p, because Properties.setProperty throws
	 * NullPointerException on a null value.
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
	 * Only the box and the attributs flag are used. The new connection is released only when
	 * getNext runs out of rows or rewind replaces it.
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
	    private BasisElement       m_currentElement;
	    private boolean            m_attribut;
	    private Connection         m_con;
	    private PreparedStatement  m_stmtp;
	    private java.sql.ResultSet m_res;
	    /**
	     * getNext does nothing while this is false, so a failed query or a finished scan makes
	     * more() return false.
	     */
	    private boolean            m_bSqlOk;

	    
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
	        // An exception stops the remaining closes and leaves m_bSqlOk as it was.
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

	    /**
	     * This is the only call that advances, so two next() calls without a more() between them
	     * return the same element.
	     */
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
	                // With rows (500,500) then (50,50) and a box containing only the second, one
	                // more() call reads both rows and returns the symbol at (50,50). The cursor
	                // stays on that row, so the next call resumes after it.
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
	                        String strIdent = m_res.getString("ID_ANIMAL");
	                        m_currentElement.setIdent(strIdent);
	                        
	                        // renseigne les informations disponibles en automatique 
	                        if(m_attribut)
	                        {
								// A ParseException skips the attributes after the failing call,
								// but the element keeps its ident and is still returned.
								try
								{
		                            m_currentElement.setAttribute(Attribute.createAttribute(0, "TYPE_ANIMAL", m_res.getString("ID_TYPE_ANIMAL")));
		                            // getBoolean gives false for SQL NULL, so a null TROUVE is
		                            // stored as false.
		                            m_currentElement.setAttribute(Attribute.createAttribute(5, "TROUVE", Boolean.toString(m_res.getBoolean("TROUVE"))));
		                            // A null DATE_FAIT leaves the date attribute unset.
		                            java.sql.Date dateFait = m_res.getDate("DATE_FAIT");
		                            if(dateFait != null)
		                                m_currentElement.setAttribute(new DateAttribute("DATE_FAIT", new Date(dateFait.getTime())));
	       					} catch (ParseException e1) {
								e1.printStackTrace();
							}
	                        }
	                    }
	                }
	                if(m_currentElement == null)
	                    ended();
	            } catch (SQLException e) {
	                // The connection stays open here. If the failure came after the element was
	                // built, more() still returns true with that partly filled element.
	                e.printStackTrace();
	            }
	        }
	        
	    }
	}
	
}
