/*
 * Adds no methods; only the inherited TaScanLot accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaScanLotBeanAccessor;

public interface ITaScanLotBeanAccessor extends IAbstractTaScanLotBeanAccessor {

}
