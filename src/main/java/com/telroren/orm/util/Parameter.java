/*
 * Pairs a key fixed at construction with a changeable value. Being a Parametrizable, each
 * parameter can also carry nested parameters of its own.
 */
package com.telroren.orm.util;

public class Parameter extends Parametrizable implements IParameter
{
	private Object key;

	private Object value;

	public Parameter(Object key)
	{
		super();
		this.key = key;
	}

	public Parameter(Object key, Object value)
	{
		super();
		this.key = key;
		this.value = value;
	}

	public Object getParameterKey()
	{
		return key;
	}

	public Object getParameterValue()
	{
		return value;
	}

	public void setParameterValue(Object parameterValue)
	{
		value = parameterValue;
	}
}
