/*
 * Declares no methods of its own; all come from IAbstractPlaTypeHoraireBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaTypeHoraireBeanAccessor;

public interface IPlaTypeHoraireBeanAccessor extends IAbstractPlaTypeHoraireBeanAccessor {
	
}
