package com.telroren.installation;

/**
 * Parametres de creation de base
 *
 */
public class ParametersCreateDB extends ParametersDB {
	// - parametres
	String directory = ".";	// Repertoire source
	/**
	 * Name of the script, relative to directory.
	 */
	String script;	// script à dérouler
}
