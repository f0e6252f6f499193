/*
 * Blanks personal fields in a fixed list of identity tables, writing "*" into them for rows whose
 * modification timestamp lies between the end of the previous run and three years before now.
 * setConnection must come first: it creates the shared logger on ./anonymisation.log and connects.
 * go then reads the previous end from PARAMETRE_SYSTEME key anonymisation.date and runs one UPDATE
 * per table that has a date column. It stores the new end only when every update succeeded. Errors
 * go to the console rather than the logger.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.installation.ui.IUpdateProcess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnonymisationProcedure extends AbstractProcessDB
{
    private static final String VERSION = "V1.0.00001";
    private static final String SEPARATION = "----------------------------------------------------------";

    /**
     * Kept apart from the inherited m_dbProcessor, which this class never sets.
     */
    private AbstractDB dbProcessor;
    IUpdateProcess process;

    /**
     * Assigned in go; processTable, getCle and updateCle all use it, so they only work once go has
     * run past that assignment.
     */
    private Connection con = null;
    
    /**
     * The same pattern parses the stored start and formats the new limit, so the value in
     * PARAMETRE_SYSTEME round-trips between runs.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss");
    
    
    public void setConnection (String databaseType, String driver, String connectString, String user, String password)
    {
    	ParametersCreateDB params = new ParametersCreateDB ();
        params.driver = driver;
        params.connectString = connectString;
        params.user = user;
        params.password = password;
        params.dbType = typeDB (databaseType);
        params.logName = "./anonymisation.log";
        logger = new Logger (params,this);
        dbProcessor = getProcessor (driver, connectString, user, password, typeDB (databaseType));
    }

    public AbstractDB getProcessor ()
    {
        return dbProcessor;
    }
    
    public boolean go ()
    {
    	boolean ok = true;
    	String joker = "*";

    	logger.info (SEPARATION);
        logger.info ("  Anonymisation d'une base Logipol");
        logger.info ("  Version "+VERSION);
        logger.info (SEPARATION);
        
        con = getProcessor ().getConnection ();

        Date defaut = new Date ();
        
        // Only records modified since the last run and more than three years ago are anonymised
        Calendar calendar = Calendar.getInstance ();
        calendar.add (Calendar.YEAR, -3); 
        Date limite = calendar.getTime();
        
        // Holds one millisecond after the epoch if the stored value cannot be parsed. When the key
        // is absent, getCle returns the default, so a first run starts at 01/01/1900 00:00:00.
        Date precedent = new Date (1);
        try
        {
			precedent = sdf.parse (getCle ("anonymisation.date", "01/01/1900 00:00:00"));
			
		} catch (ParseException e)
		{
			e.printStackTrace ();
		}
        		
        System.out.println ("Traitement entre le "+sdf.format (precedent));
        System.out.println ("              et le "+sdf.format (limite));
        
        Table[] t = initTables ();
        
        for (int i=0; i<t.length; i++)
        {
        	Table table = t[i];
        	// Tables with no date column cannot be bounded by the window and are left untouched.
        	if (table.champsDate != null)
        	{
        		// A negative count marks an SQL error on this table; the loop still goes on with
        		// the remaining tables.
        		if (processTable (table.nom, table.champs, table.champsDate, precedent, limite, joker) < 0)
        			ok = false;
        	}
        }
        
        // The new start is saved only if every table succeeded, so rows of a failed table are
        // picked up again by the next run.
        if (ok)
        	updateCle ("anonymisation.date", sdf.format (limite));
        
        // False when a table failed; failures are reported on the console.
        return ok;
    }
    
    /**
     * Eleven entries, filled one by one; the array size must match the number filled.
     * DEFUNT_IDENTITE and FUN_IDENTITE_SIMPLE have a null date column, so go skips them.
     */
    private Table[] initTables ()
    {
    	Table[] tables = new Table[11];
    	tables[0] = new Table ();
    	tables[0].nom = "CHIEN_IDENTITE";
    	tables[0].champsDate = "HORO_DATE_MODIFICATION";
    	tables[0].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE", "FILIATION",
    									"NOM_PERE", "NOM_MERE", "PRENOM_PERE", "PRENOM_MERE"};
    	
    	tables[1] = new Table ();
    	tables[1].nom = "DEFUNT_IDENTITE";
    	tables[1].champsDate = null;
    	tables[1].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE", 
    									 "NOM_PERE", "NOM_MERE", "PRENOM_PERE", "PRENOM_MERE"};
    	
    	tables[2] = new Table ();
    	tables[2].nom = "MC_IDENTITE";
    	tables[2].champsDate = "HORO_DATE_MODIFICATION";
    	tables[2].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE", 
    			 						 "FILIATION"};
    	
    	tables[3] = new Table ();
    	tables[3].nom = "PV_IDENTITE";
    	tables[3].champsDate = "HORO_DATE_MODIFICATION";
    	tables[3].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE", 
				 						 "FILIATION"};
    	
    	tables[4] = new Table ();
    	tables[4].nom = "ANIMAL_IDENTITE";
    	tables[4].champsDate = "HORO_DATE_MODIFICATION";
    	tables[4].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	tables[5] = new Table ();
    	tables[5].nom = "TA_IDENTITE";
    	tables[5].champsDate = "HORO_DATE_MODIFICATION";
    	tables[5].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	tables[6] = new Table ();
    	tables[6].nom = "DOLEANCE_IDENTITE";
    	tables[6].champsDate = "HORO_DATE_MODIFICATION";
    	tables[6].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	tables[7] = new Table ();
    	tables[7].nom = "FOURRIERE_IDENTITE";
    	tables[7].champsDate = "HORO_DATE_MODIFICATION";
    	tables[7].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	tables[8] = new Table ();
    	tables[8].nom = "FUN_IDENTITE_SIMPLE";
    	tables[8].champsDate = null;
    	tables[8].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	tables[9] = new Table ();
    	tables[9].nom = "OBJET_IDENTITE";
    	tables[9].champsDate = "HORO_DATE_MODIFICATION";
    	tables[9].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	tables[10] = new Table ();
    	tables[10].nom = "OTV_IDENTITE";
    	tables[10].champsDate = "HORO_DATE_MODIFICATION";
    	tables[10].champs = new String[] {"NOM", "PRENOM", "NUM_VOIE", "LIBELLE_VOIE", "COMPLEMENT_ADRESSE", "CODE_POSTAL", "VILLE", "TELEPHONE"};
    	
    	
    	return tables;
    }
    
    /**
     * Builds "update T set A='*',B='*' where D>? and D<?". Both bounds are exclusive, so rows
     * exactly at precedent or at the limit are skipped. Returns the number of rows changed, or -1
     * on error.
     */
    private int processTable (String table, String[] champs, String champsDate, Date precedent, Date date, String joker)
    {
    	PreparedStatement pstmt = null;
		int nbUpdated = 0;

    	try
		{
			// With champs {"NOM","PRENOM"} the loop yields "update T set NOM='*',PRENOM='*',", and
			// the substring drops the trailing comma.
			String sql = "update "+table+" set ";
			for (int i=0; i<champs.length; i++)
				sql += champs [i]+"='"+joker+"',";
			sql = sql.substring (0,sql.length ()-1);
			sql += " where "+champsDate+">? and "+champsDate+"<?";
			
			pstmt = con.prepareStatement (sql);

		    pstmt.clearParameters ();

		    // Both bounds become JDBC Timestamps from the Date milliseconds, keeping the time of
		    // day.
		    pstmt.setTimestamp (1, new Timestamp (precedent.getTime ()));
		    pstmt.setTimestamp (2, new Timestamp (date.getTime ()));

		    nbUpdated = pstmt.executeUpdate ();
			
			pstmt.close ();
		} catch (SQLException e)
		{
			// A failure is reported on the console only; the -1 makes go skip saving the new start
			// date.
			System.out.println (" **** ("+table+") "+e.getMessage ());
			nbUpdated = -1;
		}
		finally
		{
			try
			{
				if (pstmt != null) pstmt.close ();
			} catch (Exception e)
			{
			}
		}
		
		return nbUpdated;
	}

	/**
	 * Returns VALEUR of the first PARAMETRE_SYSTEME row whose CLE matches. The default is returned
	 * when no row matches or the query fails.
	 */
	private String getCle (String cle, String defaut)
	{
		Statement stmt = null;
		ResultSet res = null;
		String valeur = defaut;
		String sql = "";
		try
		{
			sql = "select * from PARAMETRE_SYSTEME where CLE='" + cle + "'";
			stmt = con.createStatement ();
			res = stmt.executeQuery (sql);

			if (res.next ())
				valeur = res.getString ("VALEUR");
		} catch (SQLException e)
		{
			e.printStackTrace ();
		} finally
		{
			try
			{
				if (res != null) res.close ();
				if (stmt != null) stmt.close ();
			} catch (SQLException e)
			{
			}
		}

		return valeur;
	}

	/**
	 * Tries an UPDATE first and inserts the key only when no row was changed, so the first run
	 * creates it. Errors are only printed, and go still returns true.
	 */
	private void updateCle (String cle, String valeur)
	{
		Statement stmt = null;
		String sql = "";
		try
		{
			sql = "update PARAMETRE_SYSTEME set VALEUR='" + valeur
					+ "' where CLE='" + cle + "'";
			stmt = con.createStatement ();

			int iRes = stmt.executeUpdate (sql);

			if (iRes == 0)
			{
				sql = "insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('"
						+ cle + "','" + valeur + "')";
				stmt.execute (sql);
			}
		} catch (SQLException e)
		{
			e.printStackTrace ();
		} finally
		{
			try
			{
				if (stmt != null)
					stmt.close ();
			} catch (SQLException e)
			{
			}
		}
	}
	
	/**
	 * One table to anonymise: its name, the columns to overwrite, and the date column that bounds
	 * the rows (null means skip the table).
	 */
	private class Table
	{
		String nom;
		String[] champs;
		String champsDate;
	}
	}
