/*
 * Declares a single release hook, called by OrmUtil.dispose for objects that implement it.
 */
package com.telroren.orm.util;

public interface IDisposable
{
	void dispose();
}
