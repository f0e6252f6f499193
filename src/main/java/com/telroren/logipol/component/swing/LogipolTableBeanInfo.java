/*
 * Bean info that passes the name LogipolTable to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolTableBeanInfo extends GenericBeanInfo {
    public LogipolTableBeanInfo() {
        super("LogipolTable");
    }
}
