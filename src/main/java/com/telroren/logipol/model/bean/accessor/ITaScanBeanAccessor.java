/*
 * Adds no methods; only the inherited TaScan accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaScanBeanAccessor;

public interface ITaScanBeanAccessor extends IAbstractTaScanBeanAccessor {

}
