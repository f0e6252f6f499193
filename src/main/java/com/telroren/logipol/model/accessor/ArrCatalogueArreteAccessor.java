/*
 * Accessor for catalogue arrêtés that adds nothing to its parent; it only passes the context to
 * the inherited constructor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrCatalogueArreteAccessor;

public class ArrCatalogueArreteAccessor extends AbstractArrCatalogueArreteAccessor {

    public ArrCatalogueArreteAccessor(IContext context) {
        super(context);
    }
}
