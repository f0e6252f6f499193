package com.telroren.logipol.module.statistique;

/**
 * Exception levée par le module statistique (accès aux données, rapports, affichage).
 */
public class StatistiqueException extends Exception {

	private static final long serialVersionUID = 1L;

	public StatistiqueException(String message) {
		super(message);
	}

	public StatistiqueException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message is taken from the cause, as the Throwable constructor does.
	 */
	public StatistiqueException(Throwable cause) {
		super(cause);
	}
}
