/*
 * Declares a key-to-value lookup that may fail with ConfigurationException.
 */
package com.telroren.orm.util;

public interface IConfiguration
{
	Object get(Object key) throws ConfigurationException;
}
