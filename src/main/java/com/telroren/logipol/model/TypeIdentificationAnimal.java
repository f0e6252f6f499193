/*
 * Exposes only the label of its bean; the constructor passes the context to the abstract base,
 * which supplies getBean().
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeIdentificationAnimal;

public class TypeIdentificationAnimal extends AbstractTypeIdentificationAnimal {

    protected TypeIdentificationAnimal(IContext context) {
        super(context);
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

}
