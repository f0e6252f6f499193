package com.telroren.installation;

/**
 * Parametres d'acces a la base
 *
 */
public class ParametersDB
{
	// - connection

	public String driver; // driver jdbc
	public String connectString; // chaine de connection
	public String user=""; // user a utiliser
	public String password=""; // mot de passe
	/**
	 * Passed as is to the code that picks the database processor.
	 */
	public int dbType; // type de base

	// - options
	public boolean banner=false;	// affiche la banniere
	/**
	 * False overwrites the log file at each run.
	 */
	public boolean bAppendLog=false;	// le log est il en append (on veut tracer tous les traitements successif) ?
	/**
	 * Null makes Logger write to ./initBase.log.
	 */
	public String logName=null;

	public String propertiesName="wizardLogipol.params";
}
