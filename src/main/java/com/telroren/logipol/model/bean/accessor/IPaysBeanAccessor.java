/*
 * Declares nothing itself; every operation comes from IAbstractPaysBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPaysBeanAccessor;

public interface IPaysBeanAccessor extends IAbstractPaysBeanAccessor {
	
}
