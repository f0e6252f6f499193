/*
 * Declares no methods of its own; all come from IAbstractOrigineDesPvBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineDesPvBeanAccessor;

public interface IOrigineDesPvBeanAccessor extends IAbstractOrigineDesPvBeanAccessor {
	
}
