package com.telroren.installation.db;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Decrit une base de données MS Access
 */
class AccessDB extends MsSqlDB
{
	/**
	 * Call to add columns to a table
	 * @param tableName Nom de la table
	 * @param fields Un tableau des descriptions des champs à ajouter
	 * @return String, the request
	 * @throws Exception ex
	 */
	public String alterTableAdd(String tableName, Vector fields) throws Exception	{

		// Only the name and type are used. Any further tokens in the definition, such as NOT_NULL
		// or DEFAULT, are dropped.
		StringBuffer resultat = new StringBuffer("alter table "+tableName);
		for(int a=0; a<fields.size(); a++)
		{
			String field = (String)fields.elementAt(a);

			StringTokenizer strT = new StringTokenizer(field);
			String fieldName = strT.nextToken();//nom du champ
			String typeField = strT.nextToken();//type du champ
			typeField = getType(typeField);
			resultat.append(" add "+fieldName +" "+ typeField);

		}

		if (fields.size()>0)
			return resultat.toString().trim();
		else
			return "";
	}
	
	/**
	 * Indique si le provider JDBC suporte une les transactions
	 * @return True si oui, sinon false
	 */
	public boolean supportTransaction()
	{
		// Always false for Access, whatever the driver's metadata reported in analyseDatabase.
		return false;
	}
	
	public String dropIndex(String indexName, String tableName) throws Exception
    {
		// Access needs the table in DROP INDEX, unlike the base form.
		return "drop index " + indexName + " on " + tableName;
    }
	
	public String getDatabaseType()
	{
		return "MS Access";
	}

	/**
	 * Converti un type de champ en un type de champ valide dans Access
	 * @param type str Type de champ
	 * @return String type pour création d'un champ MS access
	 */
	String getType(String type)
	{
		// Lowercased first, so the equals and startsWith checks below ignore case. Anything
		// unmatched becomes varchar(255).
		type = type.toLowerCase();
		
		int length = getLength(type);
		String field = getField(type);

		String resultat = "varchar(255)";
		if (field.equals("varchar"))
		{
			// Above 255 characters Access uses memo. A bare "varchar" has length 0 and yields
			// varchar(0).
			if (length > 255)
			{
				resultat = "memo";
			}
			else
			{
				resultat = "varchar("+length+")";
			}
		}
		else if (field.equals("char"))
		{
			resultat = "varchar("+length+")";
		}
		else if (type.startsWith("number"))
		{
			// startsWith lets sized forms such as "integer(10)" match.
			resultat = "integer";
		}
		else if (type.startsWith("integer"))
		{
			resultat = "numeric";
		}
        else if (type.startsWith("smallint"))
		{
			resultat = "integer";
		}
		else if (type.startsWith("decimal"))
		{
			resultat = "double";
		}
		else if (type.startsWith("float"))
		{
			resultat = "double";
		}
		else if (type.startsWith("double"))
		{
			resultat = "double";
		}
		else if (type.startsWith("real"))
		{
			resultat = "double";
		}
		else if (type.equals("date"))
		{
			resultat = "date";
		}
		else if (type.equals("time"))
		{
			resultat = "time";
		}
		else if (type.equals("datetime"))
		{
			resultat = "datetime";
		}
		else if (type.equals("timestamp"))
		{
			resultat = "datetime";
		}
		else if (type.equals("logical"))
		{
			resultat = "yesno";
		}
		else if (type.equals("note"))
		{
			resultat = "memo";
		}
		else if (type.equals("texte"))
		{
			resultat = "memo";
		}
		else if (type.startsWith("raw"))
		{
			resultat = "image";
		}
        else if (type.startsWith("binary"))
        {
            resultat = "image";
        }

		return resultat;
	}

	/**
	 * Called when no exist function VALUE in field default (ACCESS)
	 * @param fieldParam String, une ligne de définition de champs
	 * @return String, une ligne de définition de champs sans la fonction default
	 */
	String checkFieldParam(String fieldParam)
	{
		// Removes each "default" and the single token after it: "x integer default 0 not_null"
		// gives "x integer not_null". A trailing "default" with no value throws
		// NoSuchElementException.
		StringTokenizer stk = new StringTokenizer(fieldParam, " ");

		String out = "";
		while (stk.hasMoreElements())
		{
			String param = stk.nextToken();
			if ( param.equalsIgnoreCase("default") )
			{
				stk.nextToken();
			}
			else
			{
				out = out + " " + param;
			}	
		}
		
		return out.trim();
	}
}
