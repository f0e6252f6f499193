package com.telroren.installation.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Classe Abstract qui décrit une base de données.
 * Elle est utilisée pour créer les requêtes SQL spécifiques au type de base de
 * données.  
 * 
 * By default the processor assumes that bases don't support transactions.<br>
 * 
 */
public abstract class AbstractDB 
{
	// Type de base de données
	/** MS SQL Databases */
	public final static int	MSSQL = 1;
	/** MySQL Databases*/
	public static final int MYSQL = 2;
	/** MS Access Databases*/
	public static final int ACCESS = 3;
	/** Oracle Databases */
	public static final int ORACLE = 4;
	
	// Connection à la base de données
	private Connection m_connection = null;
	
	// Database Schema
	/** Datbase Shema */
	public 	String		m_databaseSchema = null;	
	
	// Product Name
	/** Datbase Product Name information */
	public 	String		m_productName = "?";
	
	// Product Version
	/** Datbase Product Version information */
	public 	String		m_productVersion = "?";
	
	// Product Major Version
	/** Datbase Product Major Version information*/
	public 	int			m_productMajorVersion = 0;
	
	// Product Minor Version
	/** Datbase Product Minor Version information*/
	public  int			m_productMinorVersion = 0;
	
	// Supporte les transactions
	private boolean		m_bSupportTransaction = false;
	
	/**
	 * Convert Telroren data type to databse specific data type.
	 * 
	 * @param type Telroren data type
	 * @return Database specific data type
	 */
	abstract String getType(String type);
	
	/**
	 * Return Database type
	 * 
	 * @return string with database type
	 */
	public abstract String getDatabaseType();
	
	/**
	 * Create index
	 * @param indexName String, index name
	 * @param tableName String, table name
	 * @param fieldName String, field in table
	 * @param fUnique Boolean, 'true' if index is unique
	 * @return String, sql request
	 * @throws Exception
	 */
	public String createIndex(String indexName, String tableName, String fieldName, boolean fUnique) throws Exception
    {
		// Without the unique flag no keyword is added: ("IX_A","T","C",false) gives "create index
		// IX_A on T (C)".
		String resultat = "";

		String strUnique = "";
		if ( fUnique )
		{
			strUnique = " unique";
		}
		resultat="create"+strUnique+" index "+indexName+" on "+tableName+" ("+fieldName+")";
		
		return resultat;
    }

    /**
     * Add columns in table
     * @param tableName String, table name
     * @param definition String, columns definition 
     * @return String, sql request
     * @throws Exception
     */
    String addColumns(String tableName, String definition) throws Exception
    {
    	// Definition is "name type [params...]". Fewer than two whitespace-separated tokens makes
    	// nextToken throw NoSuchElementException.
    	StringBuffer resultat = new StringBuffer("ALTER table "+tableName+" ADD ");

		StringTokenizer strT = new StringTokenizer(definition);
		String fieldName = strT.nextToken();//nom du champ
		String typeField = strT.nextToken();//type du champ
		// The type is mapped by the subclass, so the same definition yields different SQL per
		// database.
		typeField = getType(typeField);
		resultat.append(fieldName +" "+ typeField+" ");
		System.out.println("AbstractDB.addColumns() hihi"+fieldName);
		Vector param = new Vector();
		while(strT.hasMoreTokens())
		{
			// accessParam returns each known parameter with its own leading space. Any other
			// token, including a value after DEFAULT, maps to "" and is dropped.
			String strParam = strT.nextToken();
			strParam = accessParam(strParam);
			param.addElement(strParam);
		}

		// Parameters are appended with no separator, relying on the leading space that accessParam
		// puts on each.
		for(int b=0; b<param.size(); b++)
		{
			resultat.append((String)param.elementAt(b));
		}
		return resultat.toString();
    }
    
    /**
     * Call to create a table
     * @param tableName Name of table
     * @param fields an array with all fields type of table
     * @param constraints an array with all constraints type of table
     * @return String in SQL, to create a table
     * @throws Exception ex
     */
    public String createTable(String tableName, Vector fields, Vector constraints) throws Exception
    {
 	
    	// Each element of fields is "name type [params...]". The primary key is not written
    	// inline; it is collected and emitted once as a table constraint.
    	StringBuffer resultat = new StringBuffer("create table "+tableName+" (");

    	// get primary key
    	Vector fieldsPrimarykey = new Vector();
    	
		for(int a=0; a<fields.size(); a++)
		{
			String field = (String)fields.elementAt(a);
			StringTokenizer strT = new StringTokenizer(field);
			String fieldName = strT.nextToken();//nom du champ
			String typeField = strT.nextToken();//type du champ
			typeField = getType(typeField);
			Vector param = new Vector();
			
			boolean prim = false;
			while(strT.hasMoreTokens())
			{
				String strParam = strT.nextToken();
				strParam = accessParam(strParam);
				// accessParam turns PRIMARY_KEY into "PRIMARY KEY", so this keeps the column out
				// of the inline parameters and marks it for the composite key.
				if (strParam.startsWith("PRIMARY")) {
					prim = true;
				}
				else {
					param.addElement(strParam);
				}
			}

			resultat.append(fieldName +" "+ typeField+" ");
			
			for(int b=0; b<param.size(); b++) {
				resultat.append((String)param.elementAt(b));
			}
				// A comma is written after every field except the last. The primary-key clause and
				// constraints below bring their own leading comma.
				if (a < fields.size()-1) {
					resultat.append(",");
				}
			if (prim) {
				fieldsPrimarykey.addElement(fieldName);
				prim = false;
			}
		}
		
		// Add primary key
		if (fieldsPrimarykey.size() > 0)
		{
			// Every field marked PRIMARY_KEY joins one key, in field order: fields "id ...", "code
			// ..." on table T give ", constraint PK_T primary key (id,code)".
			resultat.append(", constraint PK_"+tableName+" primary key (");
			for(int a=0; a<fieldsPrimarykey.size(); a++)
			{
				if ( a == 0 )
				{
					resultat.append((String)fieldsPrimarykey.elementAt(a));
				}
				else
				{
					resultat.append(","+(String)fieldsPrimarykey.elementAt(a));
				}
			}
			resultat.append(")");
		}
		
		// Ajout des contraintes
		for(int i=0; i<constraints.size(); i++) 
		{
			String constraint = (String)constraints.elementAt(i);
			// A primary-key constraint is skipped here because the key is already built from the
			// field flags. The check ignores case.
			if ( constraint.toLowerCase().indexOf("primary key") == -1 )
			{
				resultat.append(","+constraint);
			}
		}
		
		resultat.append(")");

		// With no fields and no constraints this returns "create table T ()".
		return resultat.toString().trim();
    }
  
    
	/**
	 * All columns go into one statement as repeated " add name type rest". Extra tokens are passed
	 * through unchanged, not through accessParam. An empty vector returns "".
	 */
	public String alterTableAdd(String tableName, Vector fields) throws Exception
	{
		StringBuffer resultat = new StringBuffer("alter table "+tableName);
		for(int a=0; a<fields.size(); a++)
		{
			String field = (String)fields.elementAt(a);
			StringTokenizer strT = new StringTokenizer(field);
			String fieldName = strT.nextToken();
			String typeField = strT.nextToken();
			typeField = getType(typeField);
			String reste = "";
			while ( strT.hasMoreTokens() )
			{
				reste = reste + " " + strT.nextToken();
			}
			resultat.append(" add "+fieldName +" "+ typeField+ reste);
		}

		if (fields.size()>0)
			return resultat.toString().trim();
		else
			return "";
	}

	/**
	 * Same layout as alterTableAdd, but uses " modify". An empty vector returns "" instead of a
	 * bare "alter table".
	 */
	public String alterTableMod(String tableName, Vector fields) throws Exception 
	{
		StringBuffer resultat = new StringBuffer("alter table "+tableName);
		for(int a=0; a<fields.size(); a++)
		{
			String field = (String)fields.elementAt(a);
			StringTokenizer strT = new StringTokenizer(field);
			String fieldName = strT.nextToken();
			String typeField = strT.nextToken();
			typeField = getType(typeField);
			String reste = "";
			while ( strT.hasMoreTokens() )
			{
				reste = reste + " " + strT.nextToken();
			}
			resultat.append(" modify "+fieldName +" "+ typeField+ reste);
		}
		if (fields.size() > 0)
			return resultat.toString().trim();
		else
			return "";
	}
	
	/**
	 * Création d'une requête pour changer les contraintes d'une table
	 * @param tableName Nom de la table à modifier
	 * @param constraints Vecteur avec des chaines décrivant des contraintes existantes ou nouvelles
	 * @return String instruction sql
	 */
	public String alterTableConstraint(String tableName, Vector constraints)
	{
		// Each constraint string is appended verbatim, separated by a single space.
		StringBuffer resultat = new StringBuffer("alter table "+tableName);
		for(int a=0; a<constraints.size(); a++)
		{
			String field = (String)constraints.elementAt(a);
			resultat.append(" "+field);
		}

		if (constraints.size()>0)
			return resultat.toString().trim();
		else
			return "";
	}

	/**
	 * Drop index
	 * 
	 * @param indexName String, index name
	 * @param tableName String, table name
	 * @return String, sql request
	 */
	public String dropIndex(String indexName, String tableName) throws Exception
    {
		// Index name only; tableName is unused here, and subclasses may need it.
		return "drop index " + indexName;
    }

    /**
     * Create drop table
     * @param tableName String, table name
     * @return String, sql request
     */
    public String dropTable(String tableName)
    {
 		return "drop table "+tableName;
    }
    
	/**
	 * Default is no schema; analyseDatabase stores the result in m_databaseSchema.
	 */
	public String getSchema(DatabaseMetaData dmd)
	{
		return null;
	}
	
	/**
	 * Appelé lors de la création d'une nouvelle table, convertit un type de champ
	 * @param param Paramètre à convertir
	 * @return String, paramètre converti
	 */
	private static String accessParam(String param)
	{
		// Matching ignores case. Any unknown token returns "", so it vanishes from the generated
		// SQL.
		String resultat = "";
		if (param.equalsIgnoreCase("PRIMARY_KEY"))
			resultat = "PRIMARY KEY";
		else if (param.equalsIgnoreCase("UNIQUE"))
			resultat = " UNIQUE";
		else if (param.equalsIgnoreCase("NOT_NULL"))
			resultat = " NOT NULL";
		else if (param.equalsIgnoreCase("NULL"))
			resultat = " NULL";
		else if (param.equalsIgnoreCase("DEFAULT"))
			resultat = "";

		return resultat;
	}
	
	/**
	 * Parse StringTokenizer and get a String with all elements from the current position to the end
	 * 
	 * @param stk StringTokenizer
	 * @param delimiter String insered between element
	 * @return String with all elements from the current position to the end
	 */
	final String getMore(StringTokenizer stk, String delimiter) {
		
		// Tokens from the current position are joined with delimiter, and the tokenizer is left
		// exhausted. If none remain, the result is "".
		String out = "";
		boolean notFirst=false;
		
		while ( stk.hasMoreElements() )
		{
			if ( notFirst )out = out + delimiter;
			out = out + stk.nextToken();
			notFirst = true;
		}
		
		return out;
	}
	
	/**
	 * Connexion à une base de données.
	 * @param driver Nom du drivers JDBC
	 * @param connectString Chaîne de connection
	 * @param user Nom d'utilisateur
	 * @param password Mot de passe
	 * @throws InstantiationException, il y a un problème avec le drivers JDBC
	 * @throws IllegalAccessException, il y a un problème avec le drivers JDBC
	 * @throws ClassNotFoundException, drivers JDBC non trouvé
	 * @throws SQLException, impossible de se connecter à la base de données
	 */
	public void connect(String driver, String connectString, String user, String password) 
		throws 	InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException
	{
		// Loading and instantiating the class lets the driver register itself with DriverManager
		// before getConnection.
		final Class retour = Class.forName(driver);

		retour.newInstance();

		m_connection = DriverManager.getConnection(connectString, user, password);
		// Metadata is read only once, right after connecting. Later changes to the connection are
		// not reflected.
		analyseDatabase();
	}

	/**
	 * Retourne la connection à la base de données
	 * @return Connection
	 */
	public Connection getConnection() {
		return m_connection;
	}
	
	
	private final void analyseDatabase()
	{
		try
		{
			// Any failure leaves the remaining fields at their defaults ("?", 0, false) and is
			// swallowed, so connect still succeeds.
			DatabaseMetaData dmd = getConnection().getMetaData();
			m_databaseSchema = getSchema(dmd);
			m_productName = dmd.getDatabaseProductName();
			m_productVersion = dmd.getDatabaseProductVersion();
			m_bSupportTransaction = dmd.supportsTransactions();
			System.out.println("AbstractDB.analyseDatabase()");
			System.out.println("     m_bSupportTransaction="+m_bSupportTransaction);
			// Version is read after the transaction flag, so a driver that fails
			// getDatabaseMajorVersion keeps the flag but skips endInitProcess.
			getVersion(dmd);
			endInitProcess(dmd);
		}
		catch(SQLException ex)
		{
			// No support of Version 
		}
		catch(Exception ex)
		{
		}
	}
	
	void getVersion (DatabaseMetaData dmd) throws SQLException
	{
		m_productMajorVersion = dmd.getDatabaseMajorVersion();
		m_productMinorVersion = dmd.getDatabaseMinorVersion();
	}
	
	/**
	 * Hook called last in analyseDatabase. Exceptions thrown here are swallowed by the caller.
	 */
	void endInitProcess (DatabaseMetaData dmd) throws SQLException
	{
	}
	
	int getLength(String field)
	{
		// Returns the number between the first "(" and the first ")": "varchar(30)" gives 30. With
		// no parentheses it returns 0. Non-numeric content such as "decimal(10,2)" throws
		// NumberFormatException.
		int length = 0;
		int iStart = field.indexOf("(");
		if ( iStart != -1 )
		{
			int iEnd = field.indexOf(")");
			if ( iStart < iEnd )
			{
				String sLength = field.substring(iStart + 1, iEnd);
				length = Integer.parseInt(sLength);
			}
		}
		return length;
	}
	
	String getField(String field)
	{
		// Strips the length suffix: "varchar(30)" gives "varchar", and "date" is returned
		// unchanged.
		String resultat = field;
		int iStart = field.indexOf("(");
		if ( iStart != -1 )
		{
			resultat = field.substring(0, iStart);
		}
		return resultat;
	}
	
	/**
	 * Returns database processor for specific database type
	 * Do not considere other types than AbstractDB.MSSQL, 
	 * AbstractDB.MYSQL,. AbstractDB.ACCESS,. AbstractDB.ORACLE
	 * 
	 * @param dbType Type of database
	 * @return an instance of AbstractDB
	 */
	public final static AbstractDB getProcessor(int dbType)
	{
		// Any value other than the four constants returns null.
		AbstractDB dbProcessor = null;
		
		// Instancier un driver pour un type de base de données précis
		switch ( dbType )
		{
			case AbstractDB.MSSQL: dbProcessor = new MsSqlDB();break;
			case AbstractDB.MYSQL: dbProcessor = new MySqlDB();break;
			case AbstractDB.ACCESS: dbProcessor = new AccessDB();break;
			case AbstractDB.ORACLE: dbProcessor = new OracleDB();break;
		}
		
		return dbProcessor;
	}

	public boolean supportTransaction()
	{
		return m_bSupportTransaction;
	}

	public String emptyTable(String tableName) {
		return "delete from " + tableName;
	}
	
	public int getJdbcSqlType(String telrorenType) {
		// Unknown types return 0, which matches Types.NULL. Several types collapse into one here,
		// e.g. smallint to INTEGER and decimal to FLOAT, so getTelrorenType does not invert this
		// mapping.
		int iJdbcType = 0;
		
		if ( telrorenType.equalsIgnoreCase("varchar") )iJdbcType = Types.VARCHAR;
		else if ( telrorenType.equalsIgnoreCase("char") )iJdbcType = Types.CHAR;
		else if ( telrorenType.equalsIgnoreCase("integer") )iJdbcType = Types.INTEGER;
		else if ( telrorenType.equalsIgnoreCase("smallint") )iJdbcType = Types.INTEGER;
		else if ( telrorenType.equalsIgnoreCase("decimal") )iJdbcType = Types.FLOAT;
		else if ( telrorenType.equalsIgnoreCase("float") )iJdbcType = Types.FLOAT;
		else if ( telrorenType.equalsIgnoreCase("double") )iJdbcType = Types.DOUBLE;
		else if ( telrorenType.equalsIgnoreCase("real") )iJdbcType = Types.FLOAT;
		else if ( telrorenType.equalsIgnoreCase("date") )iJdbcType = Types.DATE;
		else if ( telrorenType.equalsIgnoreCase("time") )iJdbcType = Types.TIME;
		else if ( telrorenType.equalsIgnoreCase("datetime") )iJdbcType = Types.TIMESTAMP;
		else if ( telrorenType.equalsIgnoreCase("timestamp") )iJdbcType = Types.TIMESTAMP;
		else if ( telrorenType.equalsIgnoreCase("logical") )iJdbcType = Types.BOOLEAN;
		else if ( telrorenType.equalsIgnoreCase("note") )iJdbcType = Types.VARCHAR;
		else if ( telrorenType.equalsIgnoreCase("raw") )iJdbcType = Types.BLOB;
		else if ( telrorenType.equalsIgnoreCase("binary") )iJdbcType = Types.BLOB;
		else if ( telrorenType.equalsIgnoreCase("texte") )iJdbcType = Types.VARCHAR;
				
		return iJdbcType;
	}
	public String getTelrorenType(int jdbcSqlType) 
	{
	    // Unmapped JDBC types return "".
	    String telrorenType = "";

	    if (jdbcSqlType == Types.ARRAY) telrorenType = "raw";
	    else if (jdbcSqlType == Types.BIGINT) telrorenType = "integer";
	    else if (jdbcSqlType == Types.BINARY) telrorenType = "raw";
	    else if (jdbcSqlType == Types.BIT) telrorenType = "logical";
	    else if (jdbcSqlType == Types.BLOB) telrorenType = "raw";
	    else if (jdbcSqlType == Types.BOOLEAN) telrorenType = "logical";
	    else if (jdbcSqlType == Types.CHAR) telrorenType = "char";
	    else if (jdbcSqlType == Types.CLOB) telrorenType = "varchar";
	    else if (jdbcSqlType == Types.DATALINK) telrorenType = "raw";
	    else if (jdbcSqlType == Types.DATE) telrorenType = "date";
	    else if (jdbcSqlType == Types.DECIMAL) telrorenType = "decimal";
	    else if (jdbcSqlType == Types.DISTINCT) telrorenType = "raw";
	    else if (jdbcSqlType == Types.DOUBLE) telrorenType = "double";
	    else if (jdbcSqlType == Types.FLOAT) telrorenType = "float";
	    else if (jdbcSqlType == Types.INTEGER) telrorenType = "integer";
	    else if (jdbcSqlType == Types.JAVA_OBJECT) telrorenType = "raw";
	    else if (jdbcSqlType == Types.LONGVARBINARY) telrorenType = "raw";
	    else if (jdbcSqlType == Types.LONGVARCHAR) telrorenType = "note";
	    else if (jdbcSqlType == Types.NUMERIC) telrorenType = "integer";
	    else if (jdbcSqlType == Types.OTHER) telrorenType = "varchar";
	    else if (jdbcSqlType == Types.REAL) telrorenType = "real";
	    else if (jdbcSqlType == Types.REF) telrorenType = "raw";
	    else if (jdbcSqlType == Types.SMALLINT ) telrorenType = "smallint";
	    else if (jdbcSqlType == Types.STRUCT ) telrorenType = "raw";
	    else if (jdbcSqlType == Types.TIME) telrorenType = "time";
	    else if (jdbcSqlType == Types.TIMESTAMP) telrorenType = "timestamp";
	    else if (jdbcSqlType == Types.TINYINT) telrorenType = "smallint";
	    else if (jdbcSqlType == Types.VARBINARY) telrorenType = "varchar";
	    else if (jdbcSqlType == Types.VARCHAR) telrorenType = "varchar";
	    return telrorenType;
	};	
}
