/*
 * Wraps a raw, untyped List as an ISetting; the setter stores the caller's reference and the
 * getter returns that same reference, null until set.
 */
package com.telroren.logipol.module.animaux.print;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeAnimauxSetting implements ISetting
{


    private List         m_listeAnimaux;
    
    public PrintListeAnimauxSetting()
    {

    }

    public List getListeAnimaux()
    {
        return m_listeAnimaux;
    }

    public void setListeAnimaux(List listeAnimaux)
    {
        m_listeAnimaux = listeAnimaux;
    }

}
