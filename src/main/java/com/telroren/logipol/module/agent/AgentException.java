package com.telroren.logipol.module.agent;

/**
 * <p>
 * Superclass of all <code>Agent</code> module exceptions.
 * </p>
 */
public class AgentException extends Exception {
	
	/**
	 * Construct a <code>AgentException</code> without message or cause.
	 */
	public AgentException() {
		super();
	}
	/**
	 * Construct a <code>AgentException</code> with a detail message.
	 * 
	 * @param element
	 *            The detail message for this exception.
	 */
	public AgentException(String element) {
		super(element);
	}
	/**
	 * Construct a <code>AgentException</code> with a detail message and a
	 * cause.
	 * 
	 * @param element
	 *            The detail message for this exception.
	 * @param cause
	 *            the cause
	 * 
	 */
	public AgentException(String element, Throwable cause) {
		// Keeps the cause, so the data-access or authorization error that the module wraps is
		// still shown in the stack trace.
		super(element, cause);
	}
	/**
	 * Construct a <code>AgentException</code> with a cause.
	 * 
	 * @param cause
	 *            the cause
	 */
	public AgentException(Throwable cause) {
		super(cause);
	}
}
