/*
 * Declares no methods of its own; every operation comes from
 * IAbstractPlaTypePlageHoraireBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaTypePlageHoraireBeanAccessor;

public interface IPlaTypePlageHoraireBeanAccessor extends IAbstractPlaTypePlageHoraireBeanAccessor {
	
}
