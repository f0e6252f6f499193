/*
 * Declares one hook that takes a configuration and may reject it with ConfigurationException.
 */
package com.telroren.orm.util;

public interface IConfigurable
{
	void configure(IConfiguration config) throws ConfigurationException;
}
