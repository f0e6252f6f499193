package com.telroren.logipol.module.impression;

/**
 * Exception levee quand la generation d'un document echoue.
 * 
 * Encapsule l' exception qui a provoque l'echec de la generation.
 */
public class DocumentGenerationException extends Exception {
	
	/**
	 * Fixed serial id keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = -6756628960554147994L;

	public DocumentGenerationException() {
		super() ;
	}

	public DocumentGenerationException(String message) {
		super(message);
	}
	
	/**
	 * Wraps the cause; the message becomes the cause's toString.
	 */
	public DocumentGenerationException(Throwable t) {
		super(t);
	}
	
	public DocumentGenerationException(String message, Throwable t) {
		super(message, t);
	}

}
