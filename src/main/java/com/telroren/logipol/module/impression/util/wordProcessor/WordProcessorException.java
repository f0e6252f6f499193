package com.telroren.logipol.module.impression.util.wordProcessor;

/**
 * Wordprocessor Exception.
 */

public class WordProcessorException extends Exception {

	private static final long serialVersionUID = -7652617252957730591L;
	/**
	 * constructor.
	 */
	public WordProcessorException() {
		super();
	}
	
	/**
	 * Constructeur
	 * @param s message d'erreur
	 */
	public WordProcessorException(String s) {
		super(s);
	}
}
