package com.telroren.logipol.core.auth;

/**
 * Représente un ensemble de role
 * 
 */
public interface IRoleSet {

	/**
	 * Construit un tableau de role.
	 * 
	 * @return Un tableau de role.
	 */
	public IRole[] getRoles();

}
