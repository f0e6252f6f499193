/*
 * Adds no methods; only the inherited TaCodeEtat accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaCodeEtatBeanAccessor;

public interface ITaCodeEtatBeanAccessor extends IAbstractTaCodeEtatBeanAccessor {

}
