/*
 * Wraps a raw, untyped List as an ISetting; no element type is enforced, so callers must agree on
 * what it holds, and it stays null until set.
 */
package com.telroren.logipol.module.animaux.print;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeChienDangereuxSetting implements ISetting
{


    private List         m_listChienDangereux;
    
    public PrintListeChienDangereuxSetting()
    {

    }

    public List getListChienDangereux()
    {
        return m_listChienDangereux;
    }

    public void setListChienDangereux(List listChienDangereux)
    {
        m_listChienDangereux = listChienDangereux;
    }

}
