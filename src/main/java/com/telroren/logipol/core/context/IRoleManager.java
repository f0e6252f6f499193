/*
 * Decides whether a role applies in a given context, reporting failure as RoleException.
 */
package com.telroren.logipol.core.context;

public interface IRoleManager {

	/**
	 * 
	 * @throws RoleException
	 */
    boolean isInRole(String role, IContext context) throws RoleException;
    
}
