/*
 * Exposes a TypeArrete label as read-only and an active flag that can be toggled; both are kept in
 * the underlying bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeArrete;

public class TypeArrete extends AbstractTypeArrete {

    protected TypeArrete(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public void setActif(boolean b) {
        getBean().setActif(b);
    }
}
