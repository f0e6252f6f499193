package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.installation.ui.ExportProcess;
import com.telroren.util.Base64Helper;
import com.atthis.util.Tools;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

/**
 * Classe d'export de base de donnees au format xml
 */
public class ExportDB extends AbstractProcessDB
{
	private static final String VERSION = "1.0.0";

	public static void main(String[] args)
	{
		ExportDB proc = new ExportDB();
		ParametersExport params = new ParametersExport();
		if (proc.decodeArguments(params, args))
		{
			Properties properties = AbstractProcessDB.getParamsFromFile(params);
			if (params.dbType == 0)
			{
				// Ni la ligne de commande ni le fichier de parametres ne donnent la base.
				System.out.println("Mauvais arguments");
				proc.help();
				System.exit(4);
			}

			if (params.filename == null)
			{
				// The file name given on the command line (-out) takes priority. If none was
				// given, the properties file is used, and then the default "exportLogipol.dmp".
				params.filename = properties.getProperty("filename","exportLogipol.dmp");
			}

			// RECUPERATION ET CHARGEMENT DES PARAMETRE
			if (params.tables == null)
				params.tables   = ExportProcess.getTables();
			
			if (params.banner)
				System.out.println(proc.banner());
			if (proc.go(params))
			{
				System.out.println("Export realisee avec succes");
				System.exit(0);
			}
			else
			{
				System.out.println("Erreur(s) lors de l'export. Consultez le fichier de log.");
				System.exit(4);
			}
		}
		else
		{
			System.out.println("Mauvais arguments");
			proc.help();
			System.exit(4);
		}
	}

	/**
	 * GO
	 *
	 * @param driver
	 * @param connectString
	 * @param user
	 * @param password
	 * @param dbType
	 * @param filename
	 * @param tables
	 * @param zip
	 */
	public boolean go(String driver, String connectString, String user, String password, String dbType, String filename, String tables, boolean zip)
	{
		// This entry point leaves dumpTables, banner, exportName and exportSender at their default
		// values in ParametersExport.
		ParametersExport params = new ParametersExport();
		params.driver        = driver;
		params.connectString = connectString;
		params.user          = user;
		params.password      = password;
		params.dbType        = typeDB(dbType);
		params.filename      = filename;
		params.tables        = tables;
		params.zip           = zip;

		return go(params);
	}

	/**
	 * @param params
	 */
	private boolean go(ParametersExport params)
	{
		logger = new Logger(params, this);

		FileOutputStream outStream = null;
		GZIPOutputStream gzipOut   = null;
		PrintStream out            = null;
		try
		{
			// If the file cannot be opened, out stays null and the export is abandoned.
			outStream = new FileOutputStream(params.filename);
			if (params.zip)
			{
				gzipOut = new GZIPOutputStream(outStream);
				out     = new PrintStream(gzipOut, false, "UTF-8");
			}
			else
				out = new PrintStream(outStream, false, "UTF-8");
		} catch (FileNotFoundException e){e.printStackTrace();} catch (IOException e){e.printStackTrace();}
		if (out == null)
		{
			logger.close();
			return false;
		}

		// CONNECT TO DB
		m_dbProcessor = getProcessor(params.driver, params.connectString, params.user, params.password, params.dbType);
		if (m_dbProcessor != null)
		{
			displayDBparameters(m_dbProcessor);

			Vector vTables = null;
			// RECUPERATION DE LA LISTE DES TABLES A EXPORTER
			if (params.tables != null)
				// EXTRACTION DES TABLES DONNEES PAR LE PARAMETRE -tables
				vTables = getTables(m_dbProcessor, params.tables);
			else
				// EXTRACTION DE TOUTES LES TABLES DE LA BASE
				vTables = getTables(m_dbProcessor);

			// The base identifier is read before export because exportDB writes it into the
			// description header.
			params.idBase = getIdBase(m_dbProcessor);

			// With -dumpTables the output file is still created and then closed without any
			// content written to it.
			if (params.dumpTables)
			{
				// L'UTILISATEUR VEUT SIMPLEMENT LA LISTE DES TABLES
				logger.info("Listes des tables de la base");
				// AFFICHAGE DES TABLES A EXPORTER
				for (int i=0;i<vTables.size();i++)
				{
					System.out.println(vTables.elementAt(i));
					logger.info((String)vTables.elementAt(i));
				}
			}
			else
				// Exportation de la BASE
				exportDB(m_dbProcessor, out, vTables, params);
		}
		try
		{
			// The PrintStream is closed before gzipOut.finish() is called. Closing the PrintStream
			// also closes the GZIP stream beneath it, which writes the GZIP trailer at that point.
			out.flush();
			out.close();
			if (params.zip)
			{
				gzipOut.finish();
				gzipOut.flush();
				gzipOut.close();
			}
		}catch (IOException e){e.printStackTrace();}

		// Deconnexion de la base de donnes
		deConnect();
		logger.close();
		// Success depends only on the error count of the logger. The many exceptions that are only
		// printed with printStackTrace do not count as failures.
		if (logger.m_iNbError==0)
			return true;
		else
			return false;
	}

	/**
	 * Recuperation de la liste des tables a importer fournis par le parametre -tables.
	 *
	 * @param processor Descripteur base de donnees
	 * @param tables Liste des tables a exporter
	 * @return VECTOR de la liste des tables exportees
	 */
	private Vector getTables(AbstractDB processor, String tables)
	{
		Vector vTables = new Vector();

		// "*" means every table, just as if -tables had been omitted. Otherwise names are
		// separated by commas. Empty items are skipped, and names are kept exactly as typed,
		// including any spaces.
		if (tables.equals("*"))
		{
			vTables = getTables(processor);
		}
		else
		{
			vTables = new Vector();

			// DECODAGE DES DE LA CHAINE tables CONTENANT LA LISTE DES TABLES A EXPORTER
			StringTokenizer stk = new StringTokenizer(tables,",");
			while (stk.hasMoreTokens())
				vTables.addElement(stk.nextToken());
		}
		return vTables;
	}

	/**
	 * Recuperation de la liste de toutes les tables de la base.
	 *
	 * @param processor Descripteur base de donnees
	 * @return VECTOR de la liste des tables exportees
	 */
	private Vector getTables(AbstractDB processor)
	{
		Vector vTables = new Vector();
		ResultSet resTables = null;
		try
		{
			DatabaseMetaData dmd = processor.getConnection().getMetaData();
			String schema = processor.getSchema(dmd);

			// Seuls les objets de type TABLE sont retenus
			String[] type = {"TABLE"};
			// Only the current catalog and the schema chosen by the processor are searched. "%"
			// matches every table name, and the TABLE type excludes views and system tables.
			resTables = dmd.getTables(processor.getConnection().getCatalog(), schema, "%", type);

			while (resTables.next())
			{
				String tableName = resTables.getString("TABLE_NAME");
				vTables.addElement(tableName);
			}
		}
		catch(SQLException e){e.printStackTrace();}
		finally
		{
			try{if (resTables!=null)resTables.close();}catch(SQLException e){}
		}

		return vTables;
	}

	/**
	 * Recuperation de l'indentifiant de la base.
	 * LE PARAMETRE est lu dans la table PARAMETRE_SYSTEME.
	 * E key = logipol.DBGuid.
	 *
	 * @param processor
	 * @return identifiant de la base, "??" si non trouve
	 */
	private String getIdBase(AbstractDB processor)
	{
		String idBase = "??";

		ResultSet res = null;
		Statement stmt = null;
		try
		{
			Connection con = processor.getConnection();
			stmt = con.createStatement();
			// Only the first matching row is read. If the table is missing, the query fails, the
			// error is printed, and "??" is returned.
			res = stmt.executeQuery("select * from PARAMETRE_SYSTEME where CLE='logipol.DBGuid'");
			if (res.next())
			{
				idBase = res.getString("VALEUR");
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try{if (res!=null)res.close();if (stmt!=null)stmt.close();}catch(SQLException e){}
		}
		return idBase;
	}

	/**
	 * Export de la structure de la base au format xml
	 *
	 * @param processor
	 * @param out
	 * @param vTables
	 * @param params
	 */
	private void exportDB(AbstractDB processor, PrintStream out, Vector vTables, ParametersExport params)
	{
		// GENERATION DE L'ENTETE DU FICHIER
		Date now = new Date();
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<!DOCTYPE tables SYSTEM \"importData.dtd\">");
		out.println("<!--");
		out.println("    Export de la base " + processor.m_databaseSchema);
		out.println("    Version    : " + VERSION);
		out.println("    Created on : " + now);
		out.println("    Systeme    : " + processor.getDatabaseType());
		out.print  ("    Tables     : [ ");
		for (int i=0;i<vTables.size();i++)
		{
			out.print(vTables.elementAt(i) + " ");
		}
		out.println("]");
		out.println("    Database   : Base    " + processor.m_productName);
		out.println("                 Version " + processor.m_productMajorVersion + "." + processor.m_productMinorVersion);
		out.println("-->");

		// GENERATION DE LA STRUCTURE
		out.println("<tables>");
		// ON COMMENCE PAR LE DESCRIPTEUR
		out.println("  <description name=\""+params.exportName+"\"");
		out.println("               date=\""+now+"\"");
		// The version and key attributes both hold the same value: the export time in
		// milliseconds.
		out.println("               version=\""+now.getTime()+"\"");
		out.println("               sender=\""+params.exportSender+"\"");
		out.println("               idBase=\""+params.idBase+"\"");
		out.println("               key=\""+now.getTime() + "\" />");
		logger.info("Database : " + params.idBase);

		// PUIS LES TABLES
		for (int i=0;i<vTables.size();i++)
		{
			String tablename = (String)vTables.elementAt(i);

			exportTable("    ", tablename, processor, out);
		}
		out.println("</tables>");
		// Ne jamais oublier le flush
		out.flush();
	}

	/**
	 * Export de la structure d'une table de la base. On recupere la structure et les donnees.
	 *
	 * @param tab Tabulations du code XML
	 * @param tablename Nom de la table
	 * @param processor
	 * @param out
	 */
	private void exportTable(String tab, String tablename, AbstractDB processor, PrintStream out)
	{
		sendMessage("Export de la table "+tablename);
		out.println();
		out.println(tab + "<!-- Export table "+tablename+" -->");
		out.println(tab + "<table name=\""+tablename+"\" version=\"0\">");

		String strSql = "";
		Connection con = null;
		DatabaseMetaData dmd = null;
		Statement stmt = null;
		ResultSet res = null;
		int nbDataExported = 0;

		// RECHERCHE DE LA LISTE DES COLONNES
		con = processor.getConnection();
		try
		{
			dmd = con.getMetaData();
			/*
			Recupere la description des colonnes associes a la table
		    <P>Le type ResultSet fournit les informations suivantes :
		    <OL>
		    <LI><B>TABLE_CAT String </B> => catalogue de la table (peut etre null)
		    <LI><B>TABLE_SCHEM String </B> => schema de la table (peut etre null)
		    <LI><B>TABLE_NAME String </B> => nom de la table
		    <LI><B>COLUMN_NAME String </B> => nom de la colonne
		    <LI><B>DATA_TYPE short </B> => SQL type de la donnee provenant de java.sql.Types
		    <LI><B>TYPE_NAME String </B> => type Nom de la colonne
		    <LI><B>COLUMN_SIZE int </B> => taille de la colonne
		    <LI><B>BUFFER_LENGTH </B> => non utilise.
		    <LI><B>DECIMAL_DIGITS int </B> => nombre de chiffres apres la virgule
		    <LI><B>NUM_PREC_RADIX int </B> => Radix (typiquement 10 or 2)
		    <LI><B>NULLABLE int </B> => is NULL autorise ?
		      <UL>
		      <LI> columnNoNulls - pas de NULL autorise
		      <LI> columnNullable - NULL autorise.
		      <LI> columnNullableUnknown - on ignore si NULL est autorise
		      </UL>
		    <LI><B>REMARKS String </B> => commentaire decrivant la colonne
		    <LI><B>COLUMN_DEF String </B> => valeur par defaut de la colonne
		    <LI><B>SQL_DATA_TYPE int </B> => inutilise
		    <LI><B>SQL_DATE_TIME_SUB int </B> => inutilise
		    <LI><B>CHAR_OCTET_LENGTH int </B> => pour la taille des index
		    <LI><B>ORDINAL_POSITION int </B> => index de la colonne dans la table (index commence a ~1)
		    <LI><B>IS_NULLABLE String </B>  => ISO regle: "NO" si la colonne ne peut jamais contenir NULL;
		    "YES" si la colonne peut contenir NULL.
		    </OL>
				 */
			res = dmd.getColumns(null, processor.getSchema(dmd), tablename, "%");

			out.println(tab + "  <columns>");
			while (res.next())
			{
				// EXEMPLE DE LECTURE DES PROPRIETES
				String colName = res.getString("COLUMN_NAME");
				int colType = res.getInt("DATA_TYPE");

				out.println(tab + "    <column name=\"" + colName + "\" type=\"" + processor.getTelrorenType(colType) + "\" />");
			}
			out.println(tab + "  </columns>");
			// If getColumns fails, res may be left open and dmd may still be null. The null dmd
			// then makes the primary-key lookup fail silently.
			res.close();
		}
		catch(SQLException e){System.out.println("ExportDB.exportTable()Erreur lecture table "+tablename);e.printStackTrace();}

		// RECHERCHE DE LA/LES CLES D'IDENTIFICATION
		try
		{
			// A composite primary key produces one id element per column. Errors here are ignored,
			// and the table is then exported without any id.
			res = dmd.getPrimaryKeys(null, processor.getSchema(dmd), tablename);

			while (res.next())
			{
				out.println(tab + "  <id>" + res.getString("COLUMN_NAME") + "</id>");
			}
			res.close();
		}
		catch(SQLException e){}

		// EXTRACTION DES DONNES DE LA TABLE
		try
		{
			stmt = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

			if (processor.getDatabaseType().equals("MySql"))
			{
				// With MySQL Connector/J, a fetch size of Integer.MIN_VALUE on a forward-only,
				// read-only statement streams rows one at a time instead of loading the whole
				// table into memory; both settings on line 410 are required for this.
				stmt.setFetchSize(Integer.MIN_VALUE);	// ATTENTION : Magouille MySql
			}
			else
			{
				// A fetch size of 0 leaves the row batching to the driver's own default.
				stmt.setFetchSize(0);	// TOUTES les lignes
			}
			// The table name is placed directly into the SQL string without quoting, so names that
			// need quoting cannot be exported.
			strSql = "select * from "+tablename;
			res = stmt.executeQuery(strSql);

			// The count returned is only the number of rows written before any SQLException in
			// exportData stopped the loop.
			nbDataExported = exportData(tablename, tab + "  ", res, out);
		}
		catch(SQLException e){System.out.println("ExportDB.exportTable()Erreur lecture table "+tablename);e.printStackTrace();logger.m_iNbError++;}
		finally
		{
			try{if (res!=null)res.close();if (stmt!=null)stmt.close();}catch(SQLException e){}
		}

		out.println(tab + "</table>");
		// Ne jamais oublier le flush
		out.flush();
		logger.info("Export table "+tablename +" : " + nbDataExported + " enregistrements");
	}

	/**
	 * Lecture des donnees de la base et ecriture dans le fichier de sortie.
	 *
	 * @param table
	 * @param tab
	 * @param res
	 * @param out
	 */
	private int exportData(String table, String tab, ResultSet res, PrintStream out)
	{
		out.println(tab + "<dataset>");

		ResultSetMetaData resMeta = null;
		int nbDataExported = 0;
		try
		{
			resMeta = res.getMetaData();

			StringBuffer sData = new StringBuffer();

			// EXTRACTION ET ECRITURE DES DONNEES COLONNE APRES COLONNE
			// Buffers de lecture des colonnes binaires, reutilises pour chaque ligne
			byte[] bufferLecture = new byte[1024];
			// Every binary column of every row is copied into this single buffer. A value longer
			// than 50,000,000 bytes overflows it with an ArrayIndexOutOfBoundsException, which the
			// catch at the end of the column loop reports before the field is written as null.
			byte[] tempoBuffer   = new byte[50000000]; // 50 Mo

			while (res.next())
			{
				// ping is called once per row so that a long export of a large table keeps the
				// thread marked as alive.
				ping();	// On garde vivant le thread

				// LECTURE DE LA LIGNE
				sData.delete(0, sData.length());
				// Each row is wrapped in a data element with type="new".
				sData.append(tab + "  <data type=\"new\">\n");

				for (int i=0;i<resMeta.getColumnCount();i++)
				{
					String colName = resMeta.getColumnName(i+1);
					// m_dbProcessor is used here, not the processor passed to exportTable. They
					// are the same object only because go assigns m_dbProcessor before exporting.
					String type = m_dbProcessor.getTelrorenType(resMeta.getColumnType(i+1));

					String value = null;
					// Les dates sont exportees en millisecondes
					try
					{
						// Date and time types are written as epoch milliseconds from getTimestamp.
						// A SQL NULL leaves value null, so the field is written with null="yes".
						if (type.equals("timestamp") ||
								type.equals("datetime")  ||
								type.equals("date")      ||
								type.equals("time")      )
						{
							Timestamp ts = res.getTimestamp(i+1);
							if (ts!=null)
								value = Long.toString(ts.getTime());
						}
						else if (type.equals("logical"))
						{
							if (res.getBoolean(i+1))
							{
								value = "true";
							}
							else
							{
								value = "false";
							}
						}
						else if (type.equals("float"))
						{
							value = Float.toString(res.getFloat(i+1));
						}
						else if (type.equals("double"))
						{
							value = Double.toString(res.getDouble(i+1));
						}
						else if (type.equals("integer"))
						{
							value = Integer.toString(res.getInt(i+1));
						}
						else if (type.equals("raw"))
						{
							// Lecture du flux binaire par blocs, copies dans le buffer principal
							InputStream istreamImage = res.getBinaryStream(i+1);
							if (istreamImage != null)
							{
								int curse = 0;
								try
								{
									int length = 0;
									while ((length = istreamImage.read(bufferLecture)) != -1)
									{
										// COPIE DU BUFFER DE LECTURE VERS LE BUFFER PRINCIPAL
										for (int ii=0;ii<length;ii++)
											tempoBuffer[ii+curse] = bufferLecture[ii];
										// curse is where the next block goes, so after blocks of
										// 1024 and 300 bytes it is 1324 and only those 1324 bytes
										// are encoded. The buffer is never cleared, but each value
										// is encoded from offset 0 up to curse, so leftover bytes
										// from an earlier row are never included.
										curse += length;
									}
								} catch (IOException e){throw e;}
								// CONVERSION EN BASE64
								value = Base64Helper.encodeBytes(tempoBuffer, 0, curse);
							}
							else
								value = null;
						}
						else
						{
							// Text values are escaped before being placed in the XML. Only this
							// branch is escaped: numbers, dates and Base64 contain no markup
							// characters.
							value = res.getString(i+1);

							// LES VALEURS A NULL
							if (value != null)
							{
								// CONVERSION DES CARACTERES INTERDITS
								value = Tools.stringToXML(value);
							}
						}
						// getBoolean, getFloat, getDouble and getInt give false or 0 for SQL NULL:
						// the field is then written with null="yes".
						if (res.wasNull())
							value = null;
					}
					catch(Exception e)
					{
						// A failed column does not stop the row. value keeps whatever it held when
						// the exception occurred (usually null), and the field is still appended.
						// sData is printed to show the partial row.
						System.out.println(e.getLocalizedMessage());

						System.out.println("--> Erreur de lecture de champs : " + table +"/"+colName);
						System.out.println(sData);
						logger.info("--> Erreur de lecture de champs : " + table +"/"+colName);
						logger.info(sData.toString());
						logger.m_iNbError++;
					}

					sData.append(tab + "    <field name=\""+colName+"\"");
					// TEST SI LE FIELD EST A NULL
					if (value == null)
					{
						sData.append(" null=\"yes\">");
					}
					else
						sData.append(">");

					if (value != null)
						sData.append(value);
					sData.append("</field>\n");
				}

				sData.append(tab + "  </data>");
				out.println(sData.toString());

				nbDataExported++;
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

		out.println(tab + "</dataset>");

		// Ne jamais oublier le flush
		out.flush();

		return nbDataExported;
	}

	/**
	 * Procedure de decodage des arguments specifiques a l'export de la base.
	 *
	 * @param params
	 * @param args Arguments de la ligne de commande
	 * @return true si aucune erreur
	 */
	protected boolean decodeArguments(ParametersExport params, String[] args)
	{
		boolean bOk = true;
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-out"))
			{
				// The value after -out or -tables is read with ++i. If the flag is the last
				// argument, this throws ArrayIndexOutOfBoundsException.
				params.filename = args[++i];
			}
			else if (args[i].equals("-tables"))
			{
				params.tables = args[++i];
			}
			else if (args[i].equals("-dumpTables"))
			{
				params.dumpTables = true;
			}
			else if (args[i].equals("-zip"))
			{
				params.zip = true;
			}
			else if (args[i].equals("-noZip"))
			{
				params.zip = false;
			}
			else
			{
				// Any other option is passed to the shared parser, which returns the index it
				// stopped at, or a negative value if the argument was rejected.
				i = decodeArguments(params, args, i);
				if (i<0)
				{
					bOk = false;
					break;
				}
			}
		}
		return bOk;
	}

	/**
	 *  Retourne le message descriptif du programme et sa version.
	 */
	@Override
	protected String banner()
	{
		String out = "ExportDB Version " + VERSION;
		return(out);
	}

	/**
	 *  Montre les arguments du programme
	 */
	@Override
	protected void help()
	{
		super.help();
		System.out.println("------------------------------------------------------");
		System.out.println("Parametres export :");
		System.out.println("   -out          Fichier xml de sortie.");
		System.out.println("   -tables       Liste des tables à importer.");
		System.out.println("                 (si absent toutes les tables sont exportées).");
		System.out.println("   -dumpTables   Dump la liste des tables de la base. L'export n'est pas fait.");
		System.out.println("   -zip          Compresse le fichier de sortie.");
		System.out.println("   -noZip        Ne compresse pas le fichier de sortie.");
	}
}
