/*
 * Declares no methods of its own; all come from IAbstractPvNuissanceSonoreBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvNuissanceSonoreBeanAccessor;

public interface IPvNuissanceSonoreBeanAccessor extends IAbstractPvNuissanceSonoreBeanAccessor {
	
}
