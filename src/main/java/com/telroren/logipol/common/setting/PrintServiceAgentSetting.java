/*
 * Holds one raw List for a print request as an ISetting; it is stored and returned by reference
 * and is null until set.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintServiceAgentSetting implements ISetting {

    private List m_listAgent;

    public PrintServiceAgentSetting() {
    }

    public List getListeAgent() {
        return m_listAgent;
    }

    public void setListeAgent(List a__listAgent) {
        m_listAgent = a__listAgent;
    }

}
