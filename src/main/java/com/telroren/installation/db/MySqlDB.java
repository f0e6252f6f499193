package com.telroren.installation.db;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Décrit une base de données MySQL
 */
class MySqlDB extends AbstractDB
{
	/**
	 * MySQL separates the columns of one ALTER TABLE with commas.
	 */
	public String alterTableAdd(String tableName, Vector fields) throws Exception
	{
		return alterTable(tableName, "add", fields);
	}

	public String alterTableMod(String tableName, Vector fields) throws Exception
	{
		return alterTable(tableName, "modify", fields);
	}

	/**
	 * Builds a single statement such as "alter table t add a int, add b text". Each entry is split
	 * on whitespace into name, type and the rest. The type must therefore be one token:
	 * "decimal(10, 2)" would be split at the space.
	 */
	private String alterTable(String tableName, String action, Vector fields)
	{
		StringBuffer resultat = new StringBuffer("alter table "+tableName);
		for(int a=0; a<fields.size(); a++)
		{
			StringTokenizer strT = new StringTokenizer((String)fields.elementAt(a));
			// An entry with fewer than two tokens makes nextToken throw NoSuchElementException.
			String fieldName = strT.nextToken();
			String typeField = getType(strT.nextToken());
			// Whatever getMore returns from the remaining tokens is written after the type; an
			// empty result adds nothing.
			String reste = getMore(strT, " ");
			if (a > 0)
			{
				resultat.append(",");
			}
			resultat.append(" "+action+" "+fieldName+" "+typeField+(reste.equals("") ? "" : " "+reste));
		}
		// With no fields the result is "", not a bare "alter table t".
		if (fields.size()>0)
			return resultat.toString().trim();
		else
			return "";
	}

	/**
	 * MySQL needs the table in DROP INDEX.
	 */
	public String dropIndex(String indexName, String tableName) throws Exception
	{
		return "drop index " + indexName + " on " + tableName;
	}

	/**
	 * ExportDB tests this name to stream the rows of MySQL.
	 */
	public String getDatabaseType()
	{
		return "MySql";
	}

	/**
	 * Converti un type de champ en un type de champ valide dans MySQL
	 * @param type Type de champ
	 * @return String type pour création d'un champ MySQL
	 */
	String getType(String type)
	{
		type = type.toLowerCase();

		int length = getLength(type);
		String field = getField(type);

		// Any type that matches none of the branches below becomes varchar(255).
		String resultat = "varchar(255)";
		if (field.equals("varchar"))
		{
			// Beyond 255 characters a text column keeps the row size under the MySQL limit.
			if (length > 255)
			{
				resultat = "text";
			}
			else
			{
				resultat = "varchar("+length+")";
			}
		}
		else if (field.equals("char"))
		{
			resultat = "char("+length+")";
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
			// MySQL timestamp columns update themselves; datetime keeps the value written.
			resultat = "datetime";
		}
		else if (type.equals("logical"))
		{
			resultat = "tinyint(1)";
		}
		else if (type.equals("note"))
		{
			// note is mapped to longtext and texte to text, so the two keep different maximum
			// sizes.
			resultat = "longtext";
		}
		else if (type.equals("texte"))
		{
			resultat = "text";
		}
		else if (type.startsWith("raw"))
		{
			// raw and binary, in any sized form, both become longblob.
			resultat = "longblob";
		}
		else if (type.startsWith("binary"))
		{
			resultat = "longblob";
		}

		return resultat;
	}
}
