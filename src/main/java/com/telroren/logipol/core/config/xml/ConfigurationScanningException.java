package com.telroren.logipol.core.config.xml;

/**
 * Raised when a configuration file cannot be read or parsed.
 */
public class ConfigurationScanningException extends Exception {

	public ConfigurationScanningException(String message) {
		super(message);
	}

	/**
	 * The message becomes cause.toString(), or null for a null cause, as Throwable builds it.
	 */
	public ConfigurationScanningException(Throwable cause) {
		super(cause);
	}

	public ConfigurationScanningException(String message, Throwable cause) {
		super(message, cause);
	}
}
