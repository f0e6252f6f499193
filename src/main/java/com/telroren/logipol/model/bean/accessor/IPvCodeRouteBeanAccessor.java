/*
 * Declares no methods of its own; all come from IAbstractPvCodeRouteBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvCodeRouteBeanAccessor;

public interface IPvCodeRouteBeanAccessor extends IAbstractPvCodeRouteBeanAccessor {
	
}
