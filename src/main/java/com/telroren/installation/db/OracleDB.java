package com.telroren.installation.db;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Décrit une base de données ORACLE
 * 
 */
class OracleDB extends AbstractDB
{
	public OracleDB()
	{
	}
	
	/**
	 * Convert database type to Telroren type
	 * 
	 * @param jdbcSqlType int, database type
	 * 
	 * @return String, Telroren type
	 */
    public String getTelrorenType(int jdbcSqlType) 
    {
        // DATE is reported as timestamp because getType maps date, time and timestamp all to
        // Oracle date.
        String telrorenType = "varchar";

        if (jdbcSqlType == Types.DATE) telrorenType = "timestamp";
        else
        telrorenType = super.getTelrorenType(jdbcSqlType);

        return telrorenType;
    };
	void getVersion(DatabaseMetaData dmd) throws SQLException
	{
		// Version is always forced to 0.0 for Oracle instead of being read from the driver.
		m_productMajorVersion = 0;
		m_productMinorVersion = 0;
	}
	
   	public String createTable(String tableName, Vector fields, Vector constraints) throws Exception
    {
 		// Unlike the base class, parameters are passed through verbatim, not via accessParam.
 		// Constraints, including primary-key ones, are all appended.
 		StringBuffer requete = new StringBuffer("create table "+tableName+" (");

 		for(int a=0; a<fields.size(); a++)
		{
			String field = (String)fields.elementAt(a);
			StringTokenizer stk = new StringTokenizer(field);
			String fieldName = stk.nextToken();
			String typeField = stk.nextToken();
			typeField = getType(typeField);
			// Parcourir le résidu du StringTokenizer
			String moreDefinition = getMore(stk, " ");
			
			// The comma goes before every field except the first. Constraints below add their own
			// leading comma, so an empty field list gives "(,c)".
			if ( a != 0 ) // Plusieurs champs: ajouter une "," avant ...
			{
				requete.append(",");
			}
			
			requete.append( fieldName + " " + typeField );
			
			if ( !moreDefinition.equals("") )
			{
				requete.append(" " + moreDefinition);
			}
		}
 		
		// Ajout des contraintes
		for(int i=0; i<constraints.size(); i++)
		{
			String constraint = (String)constraints.elementAt(i);
			requete.append(","+constraint);
		}
		
		requete.append(")");

		return requete.toString().trim();
    }
   	
    public String dropTable(String tableName)
    {
    	// cascade constraints lets the drop proceed when foreign keys reference this table.
    	return "drop table "+tableName+" cascade constraints";
    }
    
	public String emptyTable(String tableName) {
		return "delete from " + tableName + " cascade";
	}
    
    /*
	 * Pour chaque champ : renomme la colonne en <nom>_OLD, la ré-ajoute sous le même nom
	 * avec le nouveau type, copie les valeurs, puis supprime la colonne <nom>_OLD.
	 * Les instructions sont séparées par des ";".
	 */
    public String alterTableMod(String tableName, Vector fields) throws Exception
	{
		// Four statements per field, each ending in ";", in one string; the caller must split
		// them. An empty vector returns "". For field X of table T the sequence is: rename X to
		// X_OLD, add X, copy X_OLD into X, drop X_OLD. Order matters: the copy needs both columns
		// present.
		String sql="";
		for(int a=0; a<fields.size(); a++)
		{
			String field = (String)fields.elementAt(a);
			
			StringTokenizer strT = new StringTokenizer(field);
			String fieldName = strT.nextToken();//nom du champ
			String typeField = strT.nextToken();//type du champ
			typeField = getType(typeField);
			String reste = "";
			while ( strT.hasMoreTokens() )
			{
				reste = reste + " " + strT.nextToken();
			}
			
			sql+="alter table "+tableName+" rename column "+fieldName+" to "+fieldName+"_OLD;";
			// Extra tokens are passed raw. A NOT NULL here would fail on a table with rows, since
			// the new column starts empty.
			sql+="alter table "+tableName+" add ("+fieldName +" "+ typeField+ reste+");";
			sql+="update "+tableName+" set "+fieldName+"="+fieldName+"_OLD;";
			sql+="alter table "+tableName+" drop column "+fieldName+"_OLD;";
			
		}
		return sql;
	}
    
    /**
     * @see com.telroren.installation.db.AbstractDB#getDatabaseType()
     */
    public String getDatabaseType() {
    	return "Oracle";
    }
    
    /**
     * @see com.telroren.installation.db.AbstractDB#getSchema(DatabaseMetaData)
     */
    public String getSchema(DatabaseMetaData dmd) {
    	String userName = null;
    	
    	try {
    		// The Oracle schema is the connected user name. If the call fails, null is returned
    		// and the failure is ignored.
    		userName = dmd.getUserName();
    	} catch(SQLException ex) {
    		;
    	}
    	return userName;
    }
    

	/**
	 * Converti un type de champ en un type de champ valide 
	 * dans ORACLE
	 * @param type Type de champ
	 * @return String type pour création d'un champ
	 */
	String getType(String type)
	{
		// Anything unmatched becomes char(50). varchar and char both map to varchar2, so char
		// padding is lost.
		type = type.toLowerCase();
		
		int length = getLength(type);
		String field = getField(type);
		
		String resultat = "char(50)";
		if (field.equals("varchar"))
		{
			// Above 4000 characters it switches to clob. A bare "varchar" yields varchar2(0).
			if ( length > 4000 )
			{
				resultat = "clob";
			}
			else
			{
				resultat = "varchar2("+length+")";
			}
		}
		else if (field.equals("char"))
		{
			resultat = "varchar2("+length+")";
		}
		else if (type.startsWith("integer"))
		{
			resultat = "integer";
		}
        else if (type.startsWith("smallint"))
		{
			resultat = "smallint";
		}
		else if (type.startsWith("decimal"))
		{
			resultat = "float";
		}
		else if (type.startsWith("float"))
		{
			resultat = "float";
		}
		else if (type.startsWith("double"))
		{
			resultat = "double precision";
		}
		else if (type.startsWith("real"))
		{
			resultat = "float";
		}
		else if (type.equals("date"))
		{
			// Every date and time type maps to date. Read back through getTelrorenType, these come
			// out as timestamp.
			resultat = "date";
		}
		else if (type.equals("time"))
		{
			resultat = "date";
		}
		else if (type.equals("datetime"))
		{
			resultat = "date";
		}
		else if (type.equals("timestamp"))
		{
			resultat = "date";
		}
		else if (type.equals("logical"))
		{
			// Booleans are stored as one character.
			resultat = "char(1)";
		}
		else if (type.equals("note"))
		{
			resultat = "clob";
		}
		else if (type.equals("raw"))
		{
			resultat = "raw(31)";
		}
        else if (type.equals("binary"))
        {
            resultat = "blob";
        }
		else if (type.equals("texte"))
		{
			resultat = "varchar2(4000)";
		}

		return resultat;
	}
}
