/*
 * Adds no methods; only the inherited Tribunal accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTribunalBeanAccessor;

public interface ITribunalBeanAccessor extends IAbstractTribunalBeanAccessor {

}
