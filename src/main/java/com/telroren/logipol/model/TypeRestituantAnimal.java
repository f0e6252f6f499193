/*
 * Exposes only its bean's label; it has no setters or save and relies on the abstract base for
 * everything else.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeRestituantAnimal;

public class TypeRestituantAnimal extends AbstractTypeRestituantAnimal {

    protected TypeRestituantAnimal(IContext context) {
        super(context);
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

}
