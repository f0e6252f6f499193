package com.telroren.logipol.core.auth;

/**
 * Reports which named licenses are available and tells listeners when they change.
 */
public interface ILicenseManager {

	/**
	 * Ajoute un observer de licénse à événement de licénse.
	 * 
	 * @param listener
	 */
	public abstract void addLicenseChangeListener(
			ILicenseChangeListener listener);

	/**
	 * Supprime un observer de licénse à événement de licénse.
	 * 
	 * @param listener
	 */
	public abstract void removeLicenseChangeListener(
			ILicenseChangeListener listener);

	/**
	 * Recharge les licénses.
	 */
	public void reload();

	/**
	 * Vérifie si une license est disponible.
	 * 
	 * @param name
	 * @return <code>true</code> si la license est disponible.
	 */
	public abstract boolean isLicenseAvailable(String name);	

}
