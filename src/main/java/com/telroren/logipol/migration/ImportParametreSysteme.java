/*
 * Copies system parameters from the source table PARAMETRE_SYSTEME, read over a JDBC connection,
 * into the target parameter store, which it reaches through bean and accessor factories taken from
 * the context. createParamSysteme reads every key/value row in one pass and keeps the recognised
 * ones in locals. It then derives document settings from a documents.ini file under the given
 * directory and writes each target key through setParametreSysteme, which looks the key up first
 * to decide whether it is new. getParametre and testLevel read single values from the same source
 * table. The connection and context are held from construction and shared by all methods, and the
 * shown code never closes the connection.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportParametreSysteme 
{
	/**
	 * Supplies the bean and accessor factories, which are looked up again on every write and every
	 * existence check.
	 */
	private DefaultContext   m_context = null;
	/**
	 * Source database; each method closes the statements and result sets it opens on it in a
	 * finally block, but leaves the connection open.
	 */
	private Connection       m_con = null;
	Properties m_correspondanceV3V4 = null;

	private Logger LOG = Migration.LOG;
	
	ImportParametreSysteme(Connection con,DefaultContext context,Properties correspondanceV3V4)
	{
		m_con = con;
		m_context = context;
		m_correspondanceV3V4 = correspondanceV3V4;
	}
	
	/**
	 * Gathers the source values first and writes target keys only after the read loop ends, so the
	 * statement and result set stay open during the writes until the finally block runs.
	 */
	boolean createParamSysteme(String repV3)
	{
		Statement stmt = null;
		ResultSet res = null;

		try
		{
			String sAdressePM = null;
			String sAdressePMComplement = null;
			String sAnimaux = null;
			String sAppel = null;
			String sCdp = null;
			String sCP = null;
			String sDep = null;
			String sDoleance = null;
			String sFax = null;
			String sFourriere = null;
			String sInsee = null;
			String sNomMaire = null;
			String sObjet = null;
			String sOtv = null;
			String sRegistrePv = null;
			String sTel = null;
			String sVille = null;
			
			// Never reassigned, so the demo key is always written as "no".
			String sDemo = "no";

			String sMc = null;
			String sYear = null;
			String codeClient = null;		
			
			String sCourrierEntrant = null;
			String sCourrierSortant = null;

			String query = "select * from PARAMETRE_SYSTEME";
			stmt = m_con.createStatement();
			res = stmt.executeQuery(query);

			// Keys not matched below are ignored, and a repeated key keeps the value of the last
			// row read; CLE_SYSTEME must be non-null, because equals is called on it.
			while(res.next() == true)
			{
				String key = res.getString("CLE_SYSTEME");
				String value = res.getString("VALEUR_SYSTEME");
				
				if (key.equals("key.year") == true)
				{
					sYear = value;
					continue;
				}
				else if (key.equals("licence.referenceClient") == true)
				{
					codeClient = value;
					continue;
				}
				else if (key.equals("key.primary.fourriere") == true)
				{
					sFourriere = value;
					continue;
				}
				else if (key.equals("key.primary.appel.entrant") == true)
				{
					sAppel = value;
					continue;
				}
				else if (key.equals("key.primary.doleance") == true)
				{
					sDoleance = value;
					continue;
				}
				else if (key.equals("key.secondary.mc") == true)
				{
					sMc = value;
					continue;
				}
				else if (key.equals("key.secondary.objet.pt") == true)
				{
					sObjet = value;
					continue;
				}
				else if (key.equals("key.secondary.otv") == true)
				{
					sOtv = value;
					continue;
				}
				else if (key.equals("key.secondary.registre_pv") == true)
				{
					sRegistrePv = value;
					continue;
				}
				else if (key.equals("key.secondary.animal") == true)
				{
					sAnimaux = value;
					continue;
				}	
				else if (key.equals("key.secondary.cour.entrant") == true)
				{
					sCourrierEntrant = value;
					continue;
				}
				else if (key.equals("key.secondary.cour.sortant") == true)
				{
					sCourrierSortant = value;
					continue;
				} 
				else if (key.equals("pm.chefDePoste") == true)
				{
					sCdp = value;
					continue;
				} 
				else if (key.equals("pm.adresse1") == true)
				{
					sAdressePM = value;
					continue;
				} 
				else if (key.equals("pm.adresse2") == true)
				{
					sAdressePMComplement = value;
					continue;
				} 
				else if (key.equals("pm.codePostal") == true)
				{
					sCP= value;
					continue;
				} 
				else if (key.equals("pm.ville") == true)
				{
					sVille = value;
					continue;
				} 
				else if (key.equals("pm.departement") == true)
				{
					sDep = value;
					continue;
				} 
				else if (key.equals("pm.telephone") == true)
				{
					sTel = value;
					continue;
				} 
				else if (key.equals("pm.codeINSEE") == true)
				{
					sInsee = value;
					continue;
				} 
				else if (key.equals("pm.nomDuMaire") == true)
				{
					sNomMaire = value;
					continue;
				} 

			}

			// The array always has two entries, with the defaults "word" and "policeNationale", so
			// "word" maps to office and anything else maps to openOffice.
			String[] sDocument = getModeleDocuments(repV3);
			if (sDocument[0].equals("word")) setParametreSysteme("document.suiteBureautique","office");
			else setParametreSysteme("document.suiteBureautique","openOffice");
			if (sDocument[1].equals("gendarmerie")) setParametreSysteme("document.typeDocument","gendarmerie");
			else setParametreSysteme("document.typeDocument","policeNationale");				
				

			setParametreSysteme("demo",sDemo);				
				
			// Each counter and its year key are written only when the counter was found; the year
			// key gets sYear even when the source had no key.year row, so it is then written as
			// null.
			if (sObjet != null)
			{ 
				setParametreSysteme("identifiant.objet",sObjet);
				setParametreSysteme("identifiant.objet.year",sYear);
			}
			if (sOtv != null)
			{ 
				setParametreSysteme("identifiant.Otv",sOtv);
				setParametreSysteme("identifiant.Otv.year",sYear);
			}
			if (sRegistrePv != null)
			{ 
				setParametreSysteme("identifiant.procedure",sRegistrePv);
				setParametreSysteme("identifiant.procedure.year",sYear);
			}
			if (sMc != null)
			{ 
				setParametreSysteme("identifiant.mc",sMc);
				setParametreSysteme("identifiant.mc.year",sYear);
			}
			if (sFourriere != null)
			{ 
				setParametreSysteme("identifiant.registreFourriere",sFourriere);
				setParametreSysteme("identifiant.registreFourriere.year",sYear);
			}
			// Unlike the other counters, the animal counter gets no year key.
			if (sAnimaux != null)
			{ 
				setParametreSysteme("identifiant.animaux",sAnimaux);
			}
			if (sAppel != null)
			{ 
				setParametreSysteme("identifiant.appel",sAppel);
				setParametreSysteme("identifiant.appel.year",sYear);
			}
			if (sDoleance != null)
			{ 
				setParametreSysteme("identifiant.Doleance",sDoleance);
				setParametreSysteme("identifiant.Doleance.year",sYear);
			}
				
			String sDenomination = "Police Municipale";

			setParametreSysteme("pm.denomination",sDenomination);

			if (sCdp != null)
			{
				setParametreSysteme("pm.chefDePoste.nom",sCdp);
				// The source holds a single name, so the first name is filled with "." as a
				// placeholder; the mayor below gets the same treatment.
				setParametreSysteme("pm.chefDePoste.prenom",".");
			}

			Toolkit tool = new Toolkit(m_context);
			String sNumAdressePM = null;
			String sResteAdressePM = null;

			if (sAdressePM != null)
			{
				// When Toolkit reports a street number (iNumAdresse not -1), the number and the
				// rest of the address are stored apart; otherwise the whole address becomes the
				// street and the number stays null.
				Toolkit.Adresse adrstPM = tool.normalizeAdress(sAdressePM);
				if (adrstPM.iNumAdresse!= -1)
				{
					sNumAdressePM = adrstPM.sNumAdresse;
					sResteAdressePM = adrstPM.sResteAdresse;
				}
				else
				{
					sResteAdressePM = sAdressePM;
				}
			}

			// The postal block is written only when an address exists, and each field that had no
			// source row is saved as null; sFax is never assigned above, so the fax is always null
			// here.
			if (sResteAdressePM != null)
			{
				setParametreSysteme("pm.numDansVoie",sNumAdressePM);
				setParametreSysteme("pm.adresse",sResteAdressePM);
				setParametreSysteme("pm.adresseComplement",sAdressePMComplement);
				setParametreSysteme("pm.codePostal",sCP);
				setParametreSysteme("pm.ville",sVille);
				setParametreSysteme("pm.departement",sDep);
				setParametreSysteme("pm.telephone",sTel);
				setParametreSysteme("pm.fax",sFax);
			}

			if (sInsee != null)		setParametreSysteme("pm.codeINSEE",sInsee);
			if (sNomMaire != null)	
			{
				setParametreSysteme("pm.nomDuMaire.nom",sNomMaire);
				setParametreSysteme("pm.nomDuMaire.prenom",".");
			}
			
			if (codeClient != null) setParametreSysteme("licence.referenceClient",codeClient);
			
			// Both mail counters are written together if either exists, so a missing one is stored
			// as null, and the generation mode is set to "1".
			if (sCourrierEntrant != null || sCourrierSortant != null)
			{
				setParametreSysteme("identifiant.Courrier.genmode","1");	
				setParametreSysteme("identifiant.Courrier",sCourrierEntrant);
				setParametreSysteme("identifiant.Courrier.year",sYear);	
				setParametreSysteme("identifiant.CourrierSortant",sCourrierSortant);	
				setParametreSysteme("identifiant.CourrierSortant.year",sYear);	
			}

			// Records when the migration ran, formatted in the JVM's default locale.
			Date now = new Date();
			setParametreSysteme("telroren.migration.v3",now.toLocaleString());
		}
		catch(SQLException e)
		{
			// Failures in the read loop land here before any parameter has been written.
			LOG.warning("Import des Paramètre Système ECHOUE : "+e.getLocalizedMessage());
			e.printStackTrace();
			return true;
		}
		finally 
		{
			try
			{
				if(res != null )res.close();
				if(stmt != null )stmt.close();
			}
			catch (SQLException e) {}
		}
		
		return true;
	}
	
	/**
	 * Returns the suite and the document type. For example, a second line of
	 * "Modeles_Gendarmerie.SXW" is trimmed and lowercased, ends with ".sxw" and contains
	 * "gendarmerie", giving {"openOffice", "gendarmerie"}; a missing file or an I/O error keeps
	 * the defaults.
	 */
	private String[] getModeleDocuments(String repV3)
	{
		String[] docType = new String[2];
		docType[0] = "word";
		docType[1] = "policeNationale";
		
		String ini;
		String line;
		RandomAccessFile raf;
		
		ini = repV3+"/Documents/documents.ini";
		File fileIni = new File(ini);
		if (fileIni.exists())
		{
			try 
			{
				raf = new RandomAccessFile(fileIni,"r");
				// the document model is read from the second line
				line = raf.readLine();
				line = raf.readLine();
				// A file with fewer than two lines gets a placeholder that passes neither test
				// below, so the defaults are kept.
				if (line == null) line = "prout";
				line = line.trim().toLowerCase();
				if (line.endsWith(".sxw"))
				{
					docType[0] = "openOffice";				
				}
				if (line.indexOf("gendarmerie") != -1)
				{
					docType[1] = "gendarmerie";
				}
				
				raf.close();
			} 
			catch (FileNotFoundException e1) {} 
			catch (IOException e1) {}
		}
		
		return docType;
	}
	/**
	 * Stores the documents root directory under directory.root and logs it.
	 */
	void setDocuments(String repertoire)
	{
		setParametreSysteme("directory.root",repertoire);
		LOG.info("Répertoire documents : "+repertoire);
	}
	
	/**
	 * Builds a fresh bean for the key and flags its OID as new only when the existence lookup
	 * finds no stored parameter. A DataAccessException is logged and swallowed, so one failing key
	 * does not stop the remaining writes in createParamSysteme.
	 */
	private void setParametreSysteme(String cle,String valeur)
	{
		try
		{
			IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
			IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory)m_context.get(IBeanAccessorFactory.class);

			IParametreSystemeBean paramSysteme = beanFactory.createParametreSystemeBean();

			ParametreSystemeOID paramSystemOID = new ParametreSystemeOID();
			paramSystemOID.setCle(cle);
			boolean exist = doesParametreSystemeExists(paramSystemOID);
			paramSystemOID.setNew(!exist);
			paramSysteme.setOID(paramSystemOID);

			paramSysteme.setValeur(valeur);

			IParametreSystemeBeanAccessor  paramSystemeBeanAccessor= accessorFactory.createParametreSystemeBeanAccessor();

			paramSystemeBeanAccessor.save(paramSysteme);
		}
		catch(DataAccessException e)
		{
			LOG.warning("--> Définition parametre "+cle+" : "+e.getLocalizedMessage());
		}	
	}
	/**
	 * Asks a fresh accessor for the key; any non-null result counts as existing.
	 */
	private boolean doesParametreSystemeExists(ParametreSystemeOID paramSystemOID) throws DataAccessException
	{	
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory)m_context.get(IBeanAccessorFactory.class);
		IParametreSystemeBeanAccessor paramSystemeBeanAccessor= accessorFactory.createParametreSystemeBeanAccessor();
	
		if(paramSystemeBeanAccessor.get(paramSystemOID) != null)
		{
			return true;
		}else
		{
			return false;
		}
	}	


	/**
	 * Binds the key as a parameter and returns the value from the first matching row, or null when
	 * no row matches or the query fails.
	 */
	public String getParametre(String cle)
	{
		String value = null;
		PreparedStatement stmt = null;
		ResultSet res = null;

		try
		{
			String query = "select * from PARAMETRE_SYSTEME where CLE_SYSTEME=?";
			stmt = m_con.prepareStatement(query);
			stmt.setString(1, cle);
			res = stmt.executeQuery();
			if(res.next() == true)
			{
				value = res.getString("VALEUR_SYSTEME");
			}
		}
		catch(SQLException e)
		{
			LOG.warning("Impossible de lire ["+cle+"] : "+e.getLocalizedMessage());
			e.printStackTrace();
		}
		finally 
		{
			try
			{
				if(res != null )res.close();
				if(stmt != null )stmt.close();
			}
			catch (SQLException e) {}
		}

		return value;
	}
	
	/**
	 * True when any logipol.DBUpdate row parses to an integer of at least levelMini. For example,
	 * a value of "12" with levelMini 10 gives true, a non-numeric value is skipped, and no row or
	 * an SQL error gives false.
	 */
	public boolean testLevel(int levelMini)
	{
		Statement stmt = null;
		ResultSet res = null;
		
		boolean bResult = false;

		try
		{
			String query = "select * from PARAMETRE_SYSTEME where CLE_SYSTEME='logipol.DBUpdate'";
			stmt = m_con.createStatement();
			res = stmt.executeQuery(query);
			while(res.next() == true)
			{
				String value = res.getString("VALEUR_SYSTEME");
				try
				{
					int iLevel = Integer.parseInt(value);
					LOG.info("Base V3 de level "+iLevel);
					if (iLevel >= levelMini) bResult = true;
				}
				catch(Exception e) {}
			}
		}
		catch(SQLException e)
		{
			LOG.warning("Test du niveau de la base V3 ECHOUE : "+e.getLocalizedMessage());
		}
		finally 
		{
			try
			{
				if(res != null )res.close();
				if(stmt != null )stmt.close();
			}
			catch (SQLException e) {}
		}

		return bResult;
	}
}
