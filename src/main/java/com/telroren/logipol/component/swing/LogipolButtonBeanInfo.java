/*
 * Bean descriptor for LogipolButton, passing the name "LogipolButton" to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolButtonBeanInfo extends GenericBeanInfo
{

    public LogipolButtonBeanInfo()
    {
        super("LogipolButton");
    }
}
