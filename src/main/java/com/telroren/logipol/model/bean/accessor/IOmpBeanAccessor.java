/*
 * Declares nothing itself; every operation comes from IAbstractOmpBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOmpBeanAccessor;

public interface IOmpBeanAccessor extends IAbstractOmpBeanAccessor {
	
}
