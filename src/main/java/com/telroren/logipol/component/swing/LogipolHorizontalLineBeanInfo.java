/*
 * Bean info for LogipolHorizontalLine, built by passing its class name to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolHorizontalLineBeanInfo extends GenericBeanInfo {

	public LogipolHorizontalLineBeanInfo() {
		super("LogipolHorizontalLine");		
	}
}
