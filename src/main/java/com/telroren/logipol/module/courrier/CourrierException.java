/*
 * Defines the checked exception that the mail module's operations throw, usually wrapping a
 * persistence, authorization, command or file error with an optional message.
 */
package com.telroren.logipol.module.courrier;

/**
 * 
 * 
 * Exception générique pour le module courrier
 *
 */
public class CourrierException
    extends Exception
{

	private static final long serialVersionUID = -9037037754963696687L;

	public CourrierException() {
		super();
	}

	public CourrierException(String message, Throwable cause) {
		
		super(message, cause);
	}

	public CourrierException(String message) {
		
		super(message);
	}

	public CourrierException(Throwable cause) {
		
		super(cause);
	}

}
