package com.telroren.orm.util;

/**
 * Thrown when a setting cannot be read from an IConfiguration or given to an IConfigurable.
 */
public class ConfigurationException extends Exception
{
	/**
	 * Fixed so that serialized instances stay readable as long as the class fields are unchanged.
	 */
	private static final long serialVersionUID = 2184416734851197315L;

	public ConfigurationException()
	{
		super();
	}

	public ConfigurationException(String message)
	{
		super(message);
	}

	public ConfigurationException(Throwable cause)
	{
		super(cause);
	}

	public ConfigurationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
