/*
 * Names the weapon accessor type without adding any query.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmArmeBeanAccessor;

public interface IArmArmeBeanAccessor
extends IAbstractArmArmeBeanAccessor
{
}
