/*
 * Declares no methods of its own; all come from IAbstractPlaPlageHoraireBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaPlageHoraireBeanAccessor;

public interface IPlaPlageHoraireBeanAccessor extends IAbstractPlaPlageHoraireBeanAccessor {
	
}
