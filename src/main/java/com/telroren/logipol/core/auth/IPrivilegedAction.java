/*
 * Unit of work passed to doPrivileged; its result goes back to the caller as returned.
 */
package com.telroren.logipol.core.auth;

public interface IPrivilegedAction {

	public Object run() throws ExecutionException;
	
}
