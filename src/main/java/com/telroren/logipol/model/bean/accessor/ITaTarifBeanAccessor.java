/*
 * Adds no methods; only the inherited TaTarif accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaTarifBeanAccessor;

public interface ITaTarifBeanAccessor extends IAbstractTaTarifBeanAccessor {
	
}
