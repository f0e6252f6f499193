/*
 * Model type whose only behaviour of its own is reading the label from the bean; initObject is an
 * empty hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractOrigineProcedureFourriere;

public class OrigineProcedureFourriere extends AbstractOrigineProcedureFourriere {
    protected OrigineProcedureFourriere(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }
}
