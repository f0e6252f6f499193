/*
 * Declares one lookup that returns some object for a given adapter argument.
 */
package com.telroren.orm.util;

public interface IAdaptable
{
	Object getAdapter(Object adapter);
}
