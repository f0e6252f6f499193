/*
 * Concrete TaScanJournal model class; all its behaviour comes from AbstractTaScanJournal, with an
 * empty initObject hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTaScanJournal;

public class TaScanJournal extends AbstractTaScanJournal {

    protected TaScanJournal(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }
}
