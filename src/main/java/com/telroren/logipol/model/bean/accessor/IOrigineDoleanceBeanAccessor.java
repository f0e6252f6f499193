/*
 * Declares no methods of its own; all come from IAbstractOrigineDoleanceBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineDoleanceBeanAccessor;

public interface IOrigineDoleanceBeanAccessor extends IAbstractOrigineDoleanceBeanAccessor {
	
}
