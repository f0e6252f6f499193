/*
 * Declares no methods of its own; all come from IAbstractPlaActiviteBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaActiviteBeanAccessor;

public interface IPlaActiviteBeanAccessor extends IAbstractPlaActiviteBeanAccessor {
	
}
