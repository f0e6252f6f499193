/*
 * Checked exception thrown by a privileged action's run; doPrivileged passes it on after restoring
 * the thread's flag.
 */
package com.telroren.logipol.core.auth;

public class ExecutionException extends Exception {

	private static final long serialVersionUID = 443425492698182102L;

	public ExecutionException() {
	}

	public ExecutionException(String msg) {
		super(msg);
	}

	public ExecutionException(Throwable cause) {
		super(cause);
	}

	public ExecutionException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
