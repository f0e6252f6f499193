/*
 * Callback the authorization manager invokes when reload fires a change event.
 */
package com.telroren.logipol.core.auth;

public interface IAuthorizationChangeListener {
	
	public void authorizationChanged(AuthorizationChangeEvent event);
	
}
