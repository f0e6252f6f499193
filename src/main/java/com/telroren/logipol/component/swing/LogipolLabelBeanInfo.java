package com.telroren.logipol.component.swing;

/**
 * BeanInfo du composant LogipolLabel 
 */
public class LogipolLabelBeanInfo extends GenericBeanInfo {
	/**
	 * Constructeur par défaut
	 */
	public LogipolLabelBeanInfo() {
		// The name passed here has to match the component class name for the generic bean info.
		super("LogipolLabel");
	}
}
