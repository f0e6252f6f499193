/*
 * Carries one IChienDangereux as an ISetting; the field is null until setChienDangereux is called,
 * and has package visibility, so classes in this package can also reach it directly.
 */
package com.telroren.logipol.module.animaux.print;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.IChienDangereux;

public class PrintChienDangereuxPermisSetting implements ISetting
{

     IChienDangereux         m_chienDangereux;
    
    public PrintChienDangereuxPermisSetting()
    {

    }

    public IChienDangereux getChienDangereux()
    {
        return m_chienDangereux;
    }

    public void setChienDangereux(IChienDangereux dangereux)
    {
        m_chienDangereux = dangereux;
    }

}
