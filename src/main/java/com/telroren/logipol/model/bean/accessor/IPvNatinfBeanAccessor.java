/*
 * Declares nothing itself; every operation comes from IAbstractPvNatinfBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvNatinfBeanAccessor;

public interface IPvNatinfBeanAccessor extends IAbstractPvNatinfBeanAccessor {
	
}
