/*
 * Only names the article catalogue accessor type over its abstract parent.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrCatalogueArticleBeanAccessor;

public interface IArrCatalogueArticleBeanAccessor
extends IAbstractArrCatalogueArticleBeanAccessor
{
}
