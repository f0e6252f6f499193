/*
 * Extends PrintRegistrePvSetting with a PvExcesVitesse, so this record travels with the inherited
 * registre, template key and open-mode values; the open mode stays 2 unless changed.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.PvExcesVitesse;

public class PrintPvExcesVitesseSetting extends PrintRegistrePvSetting implements ISetting {

    private PvExcesVitesse m_pvExcesVitesse;

    public PrintPvExcesVitesseSetting() {
    }

    public PvExcesVitesse getPvExcesVitesse() {
        return m_pvExcesVitesse;
    }

    public void setPvExcesVitesse(PvExcesVitesse a__pvExcesVitesse) {
        m_pvExcesVitesse = a__pvExcesVitesse;
    }

}
