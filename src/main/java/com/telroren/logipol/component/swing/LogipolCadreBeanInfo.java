/*
 * Bean descriptor for LogipolCadre, passing the name "LogipolCadre" to GenericBeanInfo.
 */
package com.telroren.logipol.component.swing;

public class LogipolCadreBeanInfo extends GenericBeanInfo
{
    /**
     * Constructeur.
     */
    public LogipolCadreBeanInfo()
    {
        super("LogipolCadre");
    }
}
