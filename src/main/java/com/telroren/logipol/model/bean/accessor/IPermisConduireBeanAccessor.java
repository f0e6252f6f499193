/*
 * Declares no methods of its own; all come from IAbstractPermisConduireBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPermisConduireBeanAccessor;

public interface IPermisConduireBeanAccessor extends IAbstractPermisConduireBeanAccessor {
	
}
