/*
 * Declares storage of parameters, each looked up by its own key.
 */
package com.telroren.orm.util;

public interface IParametrizable
{
	void putParameter(IParameter parameter);

	IParameter getParameter(Object key);

	IParameter[] getParameters();
}
