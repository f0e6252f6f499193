/*
 * Pairs an observation string with an AWT Image for a print request; both start null and are set
 * independently, so either may be absent.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.awt.Image;

public class PrintStatistiqueSetting implements ISetting {

    private String m_strObs;
    private Image m_image;

    public PrintStatistiqueSetting() {
    }

    public String getObservation() {
        return m_strObs;
    }

    public void setObservation(String a__strObs) {
        m_strObs = a__strObs;
    }

    public Image getImage() {
        return m_image;
    }

    public void setImage(Image a__image) {
        m_image = a__image;
    }
}
