/*
 * Bean info that passes the name LogipolRadioButton to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolRadioButtonBeanInfo extends GenericBeanInfo {
    public LogipolRadioButtonBeanInfo() {
        super("LogipolRadioButton");
    }
}
