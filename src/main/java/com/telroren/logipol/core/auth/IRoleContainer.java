package com.telroren.logipol.core.auth;

/**
 * Answers whether the current user holds a role.
 */
public interface IRoleContainer {

	/**
	 * Indique si le conteneur contient le role.
	 * <p>La notion de <code>contenir</code> est volontairement vague et peut correspondre une inclusion stricte ou non (suffisance) du role.
	 * @param role
	 * @return <code>true</code> si le comoposant est contenu. 
	 */
	public boolean contains(IRole role);
	
}
