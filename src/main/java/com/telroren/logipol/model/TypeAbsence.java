/*
 * Concrete TypeAbsence model class; all its behaviour comes from AbstractTypeAbsence, with an
 * empty initObject hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeAbsence;

public class TypeAbsence extends AbstractTypeAbsence {

    protected TypeAbsence(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }
}
