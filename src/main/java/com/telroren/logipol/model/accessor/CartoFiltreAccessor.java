/*
 * Accessor that only passes its context to the parent constructor; every CartoFiltre lookup is
 * inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCartoFiltreAccessor;

public class CartoFiltreAccessor extends AbstractCartoFiltreAccessor {

    public CartoFiltreAccessor(IContext context) {
        super(context);
    }
}
