/*
 * Setting that carries the ArrArrete to print through a plain getter and setter; it starts as
 * null.
 */
package com.telroren.logipol.module.arretes.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.ArrArrete;

public class PrintArreteSetting implements ISetting {
    private ArrArrete arrete;

    public ArrArrete getArrete() {
        return arrete;
    }

    public void setArrete(ArrArrete arrete) {
        this.arrete = arrete;
    }
}
