/*
 * Carries one Mc for a print request as an ISetting; the field starts null and is stored and
 * returned by reference.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Mc;

public class PrintMcSetting implements ISetting {

    private Mc m_mc;

    public PrintMcSetting() {
    }

    public Mc getMc() {
        return m_mc;
    }

    public void setMc(Mc a__mc) {
        m_mc = a__mc;
    }

}
