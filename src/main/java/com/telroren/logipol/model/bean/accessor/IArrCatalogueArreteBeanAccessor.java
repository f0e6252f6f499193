/*
 * Only names the arrêté catalogue accessor type, adding no query.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrCatalogueArreteBeanAccessor;

public interface IArrCatalogueArreteBeanAccessor
extends IAbstractArrCatalogueArreteBeanAccessor
{
}
