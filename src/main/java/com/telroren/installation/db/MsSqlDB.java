package com.telroren.installation.db;

/**
 * Décrit une base de données MS SQL Server
 */
class MsSqlDB extends AbstractDB
{
	/**
	 * SQL Server names the index through its table.
	 */
	public String dropIndex(String indexName, String tableName) throws Exception
	{
		return "drop index " + tableName + "." + indexName;
	}

	public String getDatabaseType()
	{
		return "MS SQL Server";
	}

	/**
	 * Converti un type de champ en un type de champ valide dans SQL Server
	 * @param type Type de champ
	 * @return String type pour création d'un champ SQL Server
	 */
	String getType(String type)
	{
		// Lowercasing first lets "VARCHAR(40)" and "varchar(40)" map alike, and getLength and
		// getField only ever see the lowercase form.
		type = type.toLowerCase();

		int length = getLength(type);
		String field = getField(type);

		// Any type that matches none of the branches below becomes varchar(255).
		String resultat = "varchar(255)";
		if (field.equals("varchar"))
		{
			// SQL Server's varchar holds at most 8000 characters, so varchar(9000) becomes text
			// while varchar(8000) stays varchar(8000).
			if (length > 8000)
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
			resultat = "int";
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
			resultat = "float";
		}
		else if (type.startsWith("real"))
		{
			resultat = "real";
		}
		else if (type.equals("date"))
		{
			resultat = "datetime";
		}
		else if (type.equals("time"))
		{
			resultat = "datetime";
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
			resultat = "bit";
		}
		else if (type.equals("note"))
		{
			resultat = "text";
		}
		else if (type.equals("texte"))
		{
			resultat = "text";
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
}
