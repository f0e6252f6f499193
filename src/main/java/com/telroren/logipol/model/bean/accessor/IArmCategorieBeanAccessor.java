/*
 * Names the weapon category accessor type, adding no query.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmCategorieBeanAccessor;

public interface IArmCategorieBeanAccessor
extends IAbstractArmCategorieBeanAccessor
{
}
