/*
 * Answers role checks for the current thread and can run an action with every check granted. A
 * per-thread flag, raised by doPrivileged while an action runs, makes isInRole return true without
 * asking the role container; otherwise the container decides. reload only notifies the registered
 * listeners with a new event and leaves the container as it is.
 */
package com.telroren.logipol.core.auth;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DefaultAuthorizationManager implements IAuthorizationManager {

	private static class ThreadLocalPrivileges extends ThreadLocal {

		public ThreadLocalPrivileges() {
			super();
		}

		public Object initialValue() {
			return Boolean.FALSE;
		}

	}

	/**
	 * Static, so the flag belongs to the thread and not to one manager: inside doPrivileged on any
	 * instance, isInRole on every instance in that thread returns true.
	 */
	private static ThreadLocalPrivileges conn = new ThreadLocalPrivileges();

	private static boolean isPrivileged() {
		return ((Boolean) conn.get()).booleanValue();
	}

	private static void setPrivileged(boolean privileged) {
		conn.set(privileged ? Boolean.TRUE : Boolean.FALSE);
	}

	IRoleContainer roleContainer;

	/**
	 * A HashSet, so a listener added twice is stored and notified once, and notification order is
	 * unspecified.
	 */
	Set listeners = new HashSet();

	public DefaultAuthorizationManager() {
		// With no container given, every role counts as contained, so isInRole always returns
		// true.
		this(new IRoleContainer() {

			public boolean contains(IRole role) {
				return true;
			}
			
		});
	}
	
	public DefaultAuthorizationManager(IRoleContainer roleContainer) {
		super();
		this.roleContainer = roleContainer;
	}

	public void reload() {
		fireAuthorizationChange(new AuthorizationChangeEvent());
	}

	public boolean isInRole(IRole role) {
		if (isPrivileged()) {
			return true;
		}
		return roleContainer.contains(role);
	}


	/**
	 * A null action runs nothing and returns null. When a nested call ends, the flag returns to the
	 * value it had before that call, so an outer call that is still running keeps its privilege.
	 */
	public Object doPrivileged(IPrivilegedAction action)
			throws UnauthorizedOperationException, ExecutionException {
		if (action != null) {
			boolean wasPrivileged = isPrivileged();
			setPrivileged(true);
			try {
				return action.run();
			} finally {
				setPrivileged(wasPrivileged);
			}			
		}
		return null;
	}

	public void addAuthorizationChangeListener(IAuthorizationChangeListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}


	public void removeAuthorizationChangeListener(IAuthorizationChangeListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}


	/**
	 * Listeners run on the caller's thread; an exception from one stops delivery to those not yet
	 * reached.
	 */
	protected void fireAuthorizationChange(AuthorizationChangeEvent event) {
		for(Iterator l = listeners.iterator(); l.hasNext(); ) {
			IAuthorizationChangeListener listener = (IAuthorizationChangeListener) l.next();
			listener.authorizationChanged(event);
		}
	}

	

}
