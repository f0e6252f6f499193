package com.telroren.logipol.component.swing;

/**
 * BeanInfo du composant LogipolList 
 */
public class LogipolListBeanInfo extends GenericBeanInfo {
	/**
	 * Constructeur par défaut
	 */
	public LogipolListBeanInfo() {
		// The name passed here has to match the component class name for the generic bean info.
		super("LogipolList");
	}
}
