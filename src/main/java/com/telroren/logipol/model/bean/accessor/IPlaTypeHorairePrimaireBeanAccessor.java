/*
 * Declares no methods of its own; every operation comes from
 * IAbstractPlaTypeHorairePrimaireBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaTypeHorairePrimaireBeanAccessor;

public interface IPlaTypeHorairePrimaireBeanAccessor extends IAbstractPlaTypeHorairePrimaireBeanAccessor {
	
}
