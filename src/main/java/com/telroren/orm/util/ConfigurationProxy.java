/*
 * Forwards every configuration lookup to the wrapped IConfiguration, reading it through
 * getDelegate so a subclass can override that accessor.
 */
package com.telroren.orm.util;

public class ConfigurationProxy implements IConfiguration
{
	private IConfiguration delegate;

	public ConfigurationProxy(IConfiguration delegate)
	{
		super();
		this.delegate = delegate;
	}

	protected IConfiguration getDelegate()
	{
		return delegate;
	}

	public Object get(Object key) throws ConfigurationException
	{
		return getDelegate().get(key);
	}
}
