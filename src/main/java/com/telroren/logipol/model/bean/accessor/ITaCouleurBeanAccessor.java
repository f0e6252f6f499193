/*
 * Adds no methods; only the inherited TaCouleur accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaCouleurBeanAccessor;

public interface ITaCouleurBeanAccessor extends IAbstractTaCouleurBeanAccessor {

}
