/*
 * Exposes a TypeAnimal's label and identifier, both read straight from the underlying bean, with
 * no setters and no initObject override.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeAnimal;

public class TypeAnimal extends AbstractTypeAnimal {

    protected TypeAnimal(IContext oContext) {
        super(oContext);
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    public String getIdTypeAnimal() {
        return getBean().getIdTypeAnimal();
    }
}
