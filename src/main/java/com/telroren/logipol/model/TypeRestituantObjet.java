/*
 * Exposes only its bean's label; there is no setter or save, and all other behaviour comes from
 * the abstract base.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeRestituantObjet;

public class TypeRestituantObjet extends AbstractTypeRestituantObjet {

    protected TypeRestituantObjet(IContext context) {
        super(context);
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

}
