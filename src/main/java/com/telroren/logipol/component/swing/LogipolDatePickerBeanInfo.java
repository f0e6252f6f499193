/*
 * Bean info for LogipolDatePicker, built by passing its class name to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolDatePickerBeanInfo extends GenericBeanInfo {

	public LogipolDatePickerBeanInfo() {
		super("LogipolDatePicker");		
	}
}
