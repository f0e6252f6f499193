package com.telroren.logipol.module.cartographie.config;

/**
 * Erreur de lecture de la configuration de la cartographie (fichier absent, XML invalide, clé
 * inconnue).
 */
public class ConfigurationCartoException extends Exception
{

	public ConfigurationCartoException(String msg){
		super(msg);
	}

	/**
	 * This keeps the underlying parse or I/O error as the cause.
	 */
	public ConfigurationCartoException(String msg, Throwable cause){
		super(msg, cause);
	}

}
