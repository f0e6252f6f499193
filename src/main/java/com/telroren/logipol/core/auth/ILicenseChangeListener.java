/*
 * Callback registered with a license manager to receive a LicenseChangeEvent.
 */
package com.telroren.logipol.core.auth;

public interface ILicenseChangeListener {

	public void licenseChanged(LicenseChangeEvent event);
	
}
