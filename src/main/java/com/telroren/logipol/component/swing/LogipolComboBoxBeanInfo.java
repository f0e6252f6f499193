/*
 * Supplies JavaBeans info for LogipolComboBox by passing its name to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolComboBoxBeanInfo extends GenericBeanInfo
{
	public LogipolComboBoxBeanInfo()
	{
		super("LogipolComboBox");
	}
}
