/*
 * Concrete TaScanLot model class; all its behaviour comes from AbstractTaScanLot, with an empty
 * initObject hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTaScanLot;

public class TaScanLot extends AbstractTaScanLot {

    protected TaScanLot(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }
}
