/*
 * Adds no methods; all TypeVehicule access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeVehiculeBeanAccessor;

public interface ITypeVehiculeBeanAccessor extends
		IAbstractTypeVehiculeBeanAccessor {

}
