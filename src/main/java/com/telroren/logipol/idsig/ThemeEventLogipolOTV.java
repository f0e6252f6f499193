/*
 * Draws symbols for OTV records queried straight from the link_logipol database, with no data
 * taken from the connector. read builds the inner ResultSet, whose constructor parses the
 * parameters and loads one ThemeWrapper per theme id. It then calls loadData, which builds and
 * runs one SQL query per theme and stores each resulting SymbolElement in m_vElement. more and
 * next walk that list by index, and rewind restarts it without querying again.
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

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Gestion des OTV
 *
 */
public class ThemeEventLogipolOTV implements Theme
{
	private String m_strDatabase = "link_logipol";
	private Connection m_con = null;
	private PreparedStatement m_pstate = null;
	private java.sql.ResultSet m_result = null;
	
	public String getShortDescription()
	{
		return "Gestion des OTV";
	}

	public String getDescription()
	{
		return "Gestion des opérations tranquilité vacances"; }

	public void init(Properties p) throws Exception
	{
		Properties prop= new Properties(p);
		prop.setProperty("connectString",p.getProperty("connectString"));
		prop.setProperty("driver",p.getProperty("driver"));
		prop.setProperty("database",m_strDatabase);
		prop.setProperty("user",p.getProperty("user"));
		prop.setProperty("password",p.getProperty("password"));
		DatabaseWrapper.addDatabase(prop);
	}

	public void reinit(Properties p) throws Exception
	{
		init(p);
	}

	public void exit()
	{
	}
	
	public Vector getParameters()
	{
		Vector v=new Vector();
		v.addElement(new ThemeParameter("dateDeb", 2));
		v.addElement(new ThemeParameter("dateFin", 2));
		v.addElement(new ThemeParameter("idOTV", 2));
		v.addElement(new ThemeParameter("symbolSize", 2));
		return v;
	}
	
	public VectorImageResultSet read(final Box b, final Connector connector, final ImageRequest request, final int imWidth, final int imHeight) throws Exception
	{
		request.getLayers();
		final Vector parameters = request.getParameters();
		return new ResultSet(parameters, 10);
	}
	
	/**
	 * Filtre les donnees en fonction de leur date.
	 */
	private class ResultSet implements VectorImageResultSet
	{
		private int m_type = 0;
		private int iCount = 0; 
		private BasisElement m_currentElement;
		private Date m_dateDeb = null;
		private Date m_dateFin = null;
		//Taille du symbole
		private double m_symbolSize = 1.0;
		private Vector m_vThemes = null;
		private List m_vElement;
		private int m_iCurrentElement;
		/**
		 * Fetches symbol code, colour and value of one theme by id, joined to its layer.
		 */
		private String m_strReq = "select SYMBOL_CODE,COULEUR_THEME,VALEUR_THEME from CARTO_COUCHE, CARTO_THEME " +
		" where CARTO_COUCHE.ID_COUCHE = CARTO_THEME.ID_COUCHE and CARTO_THEME.ID_THEME = ?";
		
		ResultSet(final Vector parameters, final int type)
		{
			m_type = type;
			iCount = 0;
			m_vElement = new ArrayList();
			
			for (int i =0; i < parameters.size(); i++)
			{
				ThemeParameterValue tpv = (ThemeParameterValue) parameters.elementAt(i);
				if (tpv.getName().equals("dateDeb"))
				{
					final String strDate = tpv.stringValue();
					m_dateDeb = ToolsThemeLogipol.convDateDebut(strDate);
				}
				else if (tpv.getName().equals("dateFin"))
				{
					final String strDate = tpv.stringValue();
					m_dateFin = ToolsThemeLogipol.convDate(strDate);
				}
				else if (tpv.getName().equals("symbolSize"))
				{
					try
					{
						m_symbolSize = Double.parseDouble(tpv.stringValue());
					}
					catch (NumberFormatException nfexc)
					{}
				}
				else if (tpv.getName().equals("idOTV"))
				{
					String strValueDesId = tpv.stringValue();
					StringTokenizer strDesTheme = new StringTokenizer(strValueDesId, ",");
					m_vThemes = new Vector();
					
					java.sql.ResultSet result = null;
					Connection con = null;
					PreparedStatement pstate = null;
					try
					{
						con = DatabaseWrapper.getConnection(m_strDatabase);
						
						pstate = con.prepareStatement(m_strReq);
						
						// Ids are comma separated; an id with no matching row adds no theme.
						while (strDesTheme.hasMoreTokens())
						{
							String strIdTheme = strDesTheme.nextToken();
							
							pstate.clearParameters();
							pstate.setString(1, strIdTheme);
							result = pstate.executeQuery();
							if(result.next())
							{
								String strColor = result.getString("COULEUR_THEME");
								Color color = ToolsThemeLogipol.convColor(Integer.parseInt(strColor));
								int symbol = result.getInt("SYMBOL_CODE");
								String value = result.getString("VALEUR_THEME");
								
								ThemeWrapper wrapper = new ThemeWrapper(strIdTheme, symbol, color, value);
								m_vThemes.addElement(wrapper);
							}
						}
					}
					catch (SQLException sexc)
					{
						sexc.printStackTrace();
					}
					finally
					{
						// Closing in finally releases the connection even when a query fails.
						ToolsThemeLogipol.close(result);
						ToolsThemeLogipol.close(pstate);
						ToolsThemeLogipol.close(con);
					}
				}
			}
			
			// Runs after the loop because it needs m_vThemes and both dates, which may arrive in
			// any order among the parameters.
			loadData();
			m_iCurrentElement = 0;
		}
		
		private void loadData()
		{
			String strSql= "";
			String strValue;
			StringTokenizer st1;
			
			for (int i=0 ;i<m_vThemes.size();i++)
			{
				boolean bEvenement= false;
				boolean bAnimaux= false;
				boolean bAlarme= false;
				boolean bPiege= false;
				boolean bSurveillance= false;
				String strListEtat = "";
				String strListType= null;
				// Types d'habitation a lier a la requete
				List listTypes = new ArrayList();
				
				ThemeWrapper wrapper = (ThemeWrapper)m_vThemes.get(i);
				strValue = wrapper.getValeur();
				// VALEUR_THEME has the form "flags.types", e.g. "1,0,0,1,0.3,5" gives the flag
				// list "1,0,0,1,0" and the type list "3,5"; with three or more dot-separated parts
				// neither branch runs and no flag is set.
				st1 = new StringTokenizer(strValue,".");
				if(st1.countTokens()==1) 
				{
					strListEtat = st1.nextToken();
				}
				if(st1.countTokens()==2) 
				{
					strListEtat = st1.nextToken();
					strListType = st1.nextToken();
				}
				
				//Traitement de la sélection générique
				st1 = new StringTokenizer(strListEtat,",");
				// Flag order is event, trap, animals, surveillance, alarm, and a flag is set when
				// its token starts with "1"; any count other than five leaves all false. In the
				// example, event and surveillance are set.
				if (st1.countTokens()==5)
				{
					if ((st1.nextToken()).indexOf("1")==0) bEvenement = true;
					if ((st1.nextToken()).indexOf("1")==0) bPiege = true;
					if ((st1.nextToken()).indexOf("1")==0) bAnimaux = true;
					if ((st1.nextToken()).indexOf("1")==0) bSurveillance = true;
					if ((st1.nextToken()).indexOf("1")==0) bAlarme = true;
				}
				
				// The event variant joins OTV_EVENEMENT and bounds DATE_FAIT too, so it takes four
				// timestamp placeholders instead of two; in both variants the whole stay,
				// departure to return, must lie inside the period.
				if ( bEvenement)
				{
					strSql = 	"SELECT OTV.ID_OTV,GEO_OTV.X, GEO_OTV.Y "+
					"FROM OTV,OTV_EVENEMENT,GEO_OTV "+
					"WHERE OTV.ID_OTV=OTV_EVENEMENT.ID_OTV "+
					"AND OTV_EVENEMENT.ID_OTV=GEO_OTV.ID_OTV "+
					"AND OTV.DATE_DEPART >= ? and OTV.DATE_RETOUR <= ? "+
					"AND OTV_EVENEMENT.DATE_FAIT >= ? and OTV_EVENEMENT.DATE_FAIT <= ?";
				}
				else
				{
					strSql = 	"SELECT OTV.ID_OTV, GEO_OTV.X, GEO_OTV.Y "+
					"FROM OTV,GEO_OTV "+
					"WHERE OTV.ID_OTV=GEO_OTV.ID_OTV "+
					"AND OTV.DATE_DEPART >= ? and OTV.DATE_RETOUR <= ?";
				}
				
				// Each set flag narrows the result further with AND.
				if ( bPiege)
				{
					strSql += " AND OTV.PIEGES like '1'";
				}
				if ( bAlarme)
				{
					strSql += " AND OTV.ALARME like '1'";
				}
				if ( bAnimaux)
				{
					strSql += " AND (OTV.ANIMAUX_CHIEN like '1' OR OTV.ANIMAUX_CHAT like '1' OR OTV.ANIMAUX_AUTRES like '1')";
				}
				if (bSurveillance)
				{
					strSql += " AND (OTV.ID_ETABLISSEMENT is not null OR OTV.ID_ETABLISSEMENT like '')";
				}
				
				// Each type id adds one "like ?" alternative inside a single parenthesised OR
				// group, bound later in the same order; without a type part, only records with no
				// habitation type match.
				if ( strListType != null)
				{
					StringTokenizer st2 = new StringTokenizer(strListType,",");
					boolean bFirst = true;
					if ( st2.countTokens() > 0)
					{
						strSql += " AND (";
						while (st2.hasMoreTokens())
						{
							String strType = st2.nextToken();
							listTypes.add(strType);
							if (bFirst)
							{
								strSql += "OTV.ID_TYPE_HABITATION like ?";
								bFirst = false;
							}
							else
							{
								strSql += " OR OTV.ID_TYPE_HABITATION like ?";
							}
						}
						strSql += " )";
					}
				}
				else
				{
					strSql += " AND OTV.ID_TYPE_HABITATION is null";
				}
				
				if (bEvenement)
				{
					// Grouping keeps one row per OTV and position when several events match.
					strSql += " GROUP BY OTV.ID_OTV, GEO_OTV.X, GEO_OTV.Y";
				}
				
				Connection con = null;
		     PreparedStatement pstate = null;
		     java.sql.ResultSet res = null;
		     
		     try
				{
		     	con = DatabaseWrapper.getConnection(m_strDatabase);
					pstate = con.prepareStatement(strSql);
					pstate.setTimestamp(1, new java.sql.Timestamp(m_dateDeb.getTime()));
					pstate.setTimestamp(2, new java.sql.Timestamp(m_dateFin.getTime()));
					if (bEvenement)
					{
						pstate.setTimestamp(3, new java.sql.Timestamp(m_dateDeb.getTime()));
						pstate.setTimestamp(4, new java.sql.Timestamp(m_dateFin.getTime()));
					}
					// Type placeholders follow the timestamps, starting at 5 after four timestamps
					// or 3 after two; with the event flag and types "3,5", index 5 gets "3" and
					// index 6 gets "5".
					int iParam = bEvenement ? 5 : 3;
					for (int j = 0; j < listTypes.size(); j++)
					{
						pstate.setString(iParam++, (String)listTypes.get(j));
					}
					
					res = pstate.executeQuery();
					
					while (res.next())
					{
						// Columns are read by position, in the selected order: id, X, Y.
						SymbolElement symbol = createElement(res.getString(1), res.getDouble(2), res.getDouble(3), wrapper);
						m_vElement.add(symbol);
					}
					
				} catch (SQLException e)
				{
					// A failing theme query is logged and the next theme still runs, so the list
					// can hold symbols of only some themes.
					e.printStackTrace();
				} catch (Exception e)
				{
					e.printStackTrace();
				} finally
				{
					try
					{
						if (res != null) res.close();
						if (pstate != null) pstate.close();
						if (con != null) con.close();
					} catch (SQLException e1)
					{
						e1.printStackTrace();
					}
				}
				
			}
			
			
		}
		public boolean more()
		{
			// The list is filled once in the constructor; empty means no query returned a row.
			if (m_vElement.size() == 0)
			{
				return false;
			}
			
			if (m_iCurrentElement < m_vElement.size())
			{
  			m_currentElement = (BasisElement)m_vElement.get(m_iCurrentElement);
  			// The index advances before returning, so next gives the element just fetched and
  			// rewind starts again at the first.
  			m_iCurrentElement++;
  			return true;
  		}
  
  		return false;
		}

		public void rewind()
		{
			m_iCurrentElement = 0;
		}

		public BasisElement next()
		{
			return m_currentElement;
		}
		
		private SymbolElement createElement(String strIdent, double dX, double dY, ThemeWrapper theme)
		{
			SymbolElement symbol = new SymbolElement(dX, dY);
			symbol.setIdent(strIdent);
			symbol.setColor(theme.getColor());
			symbol.setSymbol(ToolsThemeLogipol.getSymbol(theme.getSymbol()));
			symbol.setColor(theme.getColor());
			// A negative symbolSize gives size 1.0 with type size 0, otherwise the requested size
			// with type size 1; a missing or non-numeric parameter leaves 1.0.
			if (m_symbolSize < 0)
			{
				symbol.setSize(1.0);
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
