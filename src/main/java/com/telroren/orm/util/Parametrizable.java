/*
 * Stores parameters in a lazily created HashMap keyed by each parameter's key. Putting a second
 * parameter with an equal key replaces the first.
 */
package com.telroren.orm.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Parametrizable implements IParametrizable
{
	private Map supParameters;

	public void putParameter(IParameter parameter)
	{
		if (supParameters == null)
		{
			supParameters = new HashMap();
		}
		supParameters.put(parameter.getParameterKey(), parameter);
	}

	public IParameter getParameter(Object key)
	{
		if (supParameters == null)
		{
			return null;
		}
		return (Parameter) supParameters.get(key);
	}

	public IParameter[] getParameters()
	{
		if (supParameters == null)
		{
			// Returns a new empty array rather than null when nothing was ever put.
			return new IParameter[0];
		}
		// The array order follows HashMap iteration, not insertion order.
		Collection values = supParameters.values();
		IParameter[] array = new IParameter[values.size()];
		values.toArray(array);
		return array;
	}
}
