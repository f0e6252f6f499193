/*
 * Declares no methods of its own; all come from IAbstractPvExcesVitesseBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvExcesVitesseBeanAccessor;

public interface IPvExcesVitesseBeanAccessor extends IAbstractPvExcesVitesseBeanAccessor {
	
}
