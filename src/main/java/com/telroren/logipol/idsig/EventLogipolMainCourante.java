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
 * Map layer connector that serves one point symbol per main courante row whose X/Y falls inside
 * the requested box.
 */
public class EventLogipolMainCourante implements Connector
{

	// NOM DU LAYER
	private String m_strLayerName = null;
	
	// BDD
	private String m_strDatabase = "link_logipol";

	// REQUETE SQL
	private String m_strRequest = 
		"select MC.ID_MC,X, Y, CODE_FAIT, DATE_FAIT from GEO_MC, MC " +
		"where GEO_MC.ID_MC=MC.ID_MC";

	// *************************************************************************
	// INITIALISATION DE LA CONNEXION A LA BASE DE DONNEES
	// *************************************************************************
	public void init(Properties p) throws Exception
	{
		// The caller's properties act only as defaults, so the keys set below override them
		// without changing p.
		Properties prop = new Properties(p);

		// RECUPERATION DU NOM DU LAYER
		m_strLayerName = p.getProperty("layer");
		
		System.out.println("--- IDsig - Logipol+ --- (c) Acme 2006 ---");
		System.out.println("Layer...... = " + m_strLayerName);
		
		// AJOUT DE LA BASE
		prop.setProperty("connectString",p.getProperty("connectString"));
		prop.setProperty("driver",       p.getProperty("driver"));
		
		// The database is registered under the fixed name link_logipol, the same name
		// getConnection uses in ResultSet.
		prop.setProperty("database", m_strDatabase);
		prop.setProperty("user",     p.getProperty("user"));
		prop.setProperty("password", p.getProperty("password"));
		
		// Must run before any read, because ResultSet looks this database up by name.
		DatabaseWrapper.addDatabase(prop);
	}
	
	public void reinit(Properties p) throws Exception
	{
	}
	
	public void reload()
	{
	}
	
	public void exit()
	{
	}
	
	// TYPE DE PROJECTION
	public String getSyscoord()
	{
		return null;
	}

	// NOM DES LAYERS
	public List getLayersNames()
	{
		Vector v = new Vector();
		v.add(m_strLayerName);
		return v;
	}
	
	// ETENDUE SPATIALE DES DONNEES
	public Box getExtends()
	{
		// Returns a box built with no bounds, so no real data extent is reported.
		Box ext = new Box();

		return ext;
	}
	
	// *************************************************************************
	// LECTURE DES VECTEURS
	// *************************************************************************
	public VectorImageResultSet read(Box b, Vector layers,
			boolean attributs, int imWidth, int imHeight) throws Exception
	{
		// The query runs at once inside the constructor, so each read opens its own connection.
		return new ResultSet(b,attributs);
	}
	
	// *************************************************************************
	// RESULTSET POUR LES VECTEURS
	// *************************************************************************
	private class ResultSet implements VectorImageResultSet
	{
		private Box m_box;
		private BasisElement m_currentElement;

		private boolean m_attribut;

		private Connection          m_con   ;
		private PreparedStatement   m_stmtp ;
		private java.sql.ResultSet  m_res   ;
		
		private boolean m_bSqlOk;
		
		/**
		 * On SQLException m_bSqlOk stays false and the set then yields no element at all.
		 */
		ResultSet(Box b, boolean attribut)
		{
			m_box       = b;
			m_attribut  = attribut;
			
			m_con   = null;
			m_stmtp = null;
			m_res   = null;
			
			m_bSqlOk = false;
			
			try
			{
				m_con = DatabaseWrapper.getConnection(m_strDatabase);
				m_stmtp = m_con.prepareStatement(m_strRequest);
				m_res = m_stmtp.executeQuery();
				m_bSqlOk = true;
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}			
		}
		
		// LIBERATION DES RESSOURCES
		private void ended()
		{
			try
			{
				// Closes in reverse order of opening: result set, then statement, then connection.
				if (m_res   != null) m_res.close();
				if (m_stmtp != null) m_stmtp.close();
				if (m_con   != null) m_con.close();
				
				// Once cleared, later more() calls return false without touching the closed result
				// set.
				m_bSqlOk = false;
			}
			catch(Exception e)
			{
				System.out.println(e);
			}
		}
		
		// VERIFICATION DE L'EXISTENCE D'UN NOUVEL EVENEMENT
		public boolean more()
		{
			// more() moves the cursor, so calling it twice skips a point; next() only returns what
			// it found.
			getNext();
			if (m_currentElement != null) return true;
			else return false;
		}

		public void rewind()
		{
			try
			{
				// The query is run again on a fresh connection, so the next call to more()
				// returns the first row.
				ended();
				m_currentElement = null;
				m_con = DatabaseWrapper.getConnection(m_strDatabase);
				m_stmtp = m_con.prepareStatement(m_strRequest);
				m_res = m_stmtp.executeQuery();
				m_bSqlOk = true;
			}
			catch(SQLException e)
			{
				System.out.println(e);
			}
		}
		
		public BasisElement next()
		{
			return m_currentElement;
		}
		
		// EXTRACTION DU NOUVELLE LIGNE DE LA REQUETE SQL
		private void getNext()
		{
			m_currentElement = null;
			
			if (m_bSqlOk)
			{
				try
				{
					boolean bNotInside = true;
					
					// TANT QUE LE POINT LU N'EST PAS DANS L'IMAGE DE SORTIE
					// ON LIT UN AUTRE POINT
					while (bNotInside && m_res.next())
					{
						// RECUPERATION DU POINT
						double x = m_res.getDouble("X");				
						double y = m_res.getDouble("Y");
						// The id is read before the box test, so it is fetched for every row,
						// including those outside the box.
						String id= m_res.getString("ID_MC");

						if (m_box.contains(x,y))
						{
							bNotInside = false;
							
							m_currentElement = new SymbolElement(x,y);
							
							m_currentElement.setAttribute(new StringAttribute("CODE_FAIT", m_res.getString("CODE_FAIT")));
							// A null DATE_FAIT leaves the element without a DATE_FAIT attribute.
							java.sql.Date dateFait = m_res.getDate("DATE_FAIT");
							if (dateFait != null)
								m_currentElement.setAttribute(new DateAttribute  ("DATE_FAIT", new Date(dateFait.getTime())));
							m_currentElement.setAttribute(new StringAttribute("ID_MC", id));
							// CODE_FAIT, DATE_FAIT and ID_MC are set whether or not attributes
							// were requested.
							m_currentElement.setIdent(id);
						}
					}
					
					// Reaching the end of the rows with no match frees the database resources
					// straight away.
					if (m_currentElement == null)
					{
						this.ended();
					}
				}
				catch(SQLException e)
				{
					e.printStackTrace();
					System.out.println(e);
				}
			}
		}
	}
}
