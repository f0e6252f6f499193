package com.telroren.logipol.application;

/**
 * Levée lors d'erreur durant l'initialisation de l'environment
 */

public class EnvironmentException extends Exception {

	/**
	 * Fixed serial version, so serialized forms stay compatible as long as it does not change.
	 */
	private static final long serialVersionUID = 5643051086077753524L;

	/**
	 * Default constructor for EnvironmentException.
	 */
	public EnvironmentException() {
		super();
	}

	/**
	 * Constructor for EnvironmentException.
	 * 
	 * @param message the detail message
	 */
	public EnvironmentException(String message) {
		super(message);
	}

	/**
	 * Constructor for EnvironmentException.
	 * 
	 * @param cause the root exception, if any
	 */
	public EnvironmentException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor for EnvironmentException.
	 * 
	 * @param message the detail message
	 * @param cause the root exception, if any
	 */
	public EnvironmentException(String message, Throwable cause) {
		super(message, cause);
	}

}
