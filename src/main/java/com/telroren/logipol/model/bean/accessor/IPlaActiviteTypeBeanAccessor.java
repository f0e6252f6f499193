/*
 * Declares no methods of its own; all come from IAbstractPlaActiviteTypeBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaActiviteTypeBeanAccessor;

public interface IPlaActiviteTypeBeanAccessor extends IAbstractPlaActiviteTypeBeanAccessor {
	
}
