/*
 * Carries one Doleance for a transfer as an ISetting; the getter returns the reference last set,
 * or null if none.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Doleance;

public class TransfertDoleanceToMcSetting implements ISetting {

    private Doleance m_doleance;

    public TransfertDoleanceToMcSetting() {
    }

    public Doleance getDoleance() {
        return m_doleance;
    }

    public void setDoleance(Doleance a__doleance) {
        m_doleance = a__doleance;
    }

}
