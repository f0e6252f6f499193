/*
 * Accessor for catalogue articles that adds nothing to its parent; it only passes the context to
 * the inherited constructor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrCatalogueArticleAccessor;

public class ArrCatalogueArticleAccessor extends AbstractArrCatalogueArticleAccessor {

    public ArrCatalogueArticleAccessor(IContext context) {
        super(context);
    }
}
