/*
 * Supplies JavaBeans info for LogipolDateFilter by passing its name to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolDateFilterBeanInfo extends GenericBeanInfo
{
	public LogipolDateFilterBeanInfo()
	{
		super("LogipolDateFilter");
	}
}
