/*
 * Produces a new context, reporting failure through a checked ContextException.
 */
package com.telroren.logipol.core.context;

public interface IContextFactory {

	/**
	 * 
	 * @throws ContextException
	 */
    IContext createContext () throws ContextException;

}
