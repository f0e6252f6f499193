/*
 * Concrete TaScan model class; all its behaviour comes from AbstractTaScan and initObject adds
 * nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTaScan;

public class TaScan extends AbstractTaScan {

    protected TaScan(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }
}
