/*
 * Immutable pair of an integer code and a display label. It does not override equals, so list
 * lookups compare instances.
 */
package com.telroren.logipol.signalisation.swing;

public class TypeSignalisation
{
    private int m_iCode;
    private String m_strLabel;
    public TypeSignalisation(int iCode, String strLabel)
    {
        m_iCode = iCode;
        m_strLabel = strLabel;
    }
    public int getCode()
    {
        return m_iCode;
    }
    public String getLabel()
    {
        return m_strLabel;
    }
}
