/*
 * Checked exception declared by IAuthorizationManager.doPrivileged; DefaultAuthorizationManager
 * declares it too but has no path that throws it.
 */
package com.telroren.logipol.core.auth;

public class UnauthorizedOperationException extends Exception {

	private static final long serialVersionUID = 5146956326146632671L;

	public UnauthorizedOperationException() {
	}

	public UnauthorizedOperationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public UnauthorizedOperationException(String msg) {
		super(msg);
	}

	public UnauthorizedOperationException(Throwable cause) {
		super(cause);
	}

}
