/*
 * Declares a keyed value that can itself carry nested parameters.
 */
package com.telroren.orm.util;

public interface IParameter extends IParametrizable
{
	Object getParameterKey();

	Object getParameterValue();

	void setParameterValue(Object parameterValue);
}
