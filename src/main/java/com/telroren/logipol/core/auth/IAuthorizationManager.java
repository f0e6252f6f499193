/*
 * Contract for role checks, running actions with every check granted, and registering listeners
 * that reload notifies.
 */
package com.telroren.logipol.core.auth;

public interface IAuthorizationManager {

	public boolean isInRole(IRole role);

	public Object doPrivileged(IPrivilegedAction action)
			throws UnauthorizedOperationException, ExecutionException;

	public void addAuthorizationChangeListener(IAuthorizationChangeListener listener);

	public void removeAuthorizationChangeListener(IAuthorizationChangeListener listener);

	public void reload();

}
