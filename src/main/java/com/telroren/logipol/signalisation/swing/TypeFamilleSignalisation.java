/*
 * Groups signalisation types under a family identified by a code and a label. addTypeSignation
 * skips null and any type already in the list, judged with equals. getListTypeSignalisation
 * returns the internal list itself, so changes made through it skip that check.
 */
package com.telroren.logipol.signalisation.swing;

import java.util.ArrayList;
import java.util.List;

public class TypeFamilleSignalisation
{
    private String m_strCode;
    private String m_strLabel;
    private List m_vTypeSignalisation;
    public TypeFamilleSignalisation(String strCode, String strLabel)
    {
        m_strCode = strCode;
        m_strLabel = strLabel;
        m_vTypeSignalisation = new ArrayList();
    }
    public String getCode()
    {
        return m_strCode;
    }
    public String getLabel()
    {
        return m_strLabel;
    }
    public List getListTypeSignalisation()
    {
        return m_vTypeSignalisation;
    }
    public void addTypeSignation(TypeSignalisation type)
    {
        if (type != null && !m_vTypeSignalisation.contains(type))
        {
            m_vTypeSignalisation.add(type);
        }
    }
}
