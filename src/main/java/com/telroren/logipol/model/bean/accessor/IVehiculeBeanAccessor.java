package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractVehiculeBeanAccessor;

/**
 * Vehicule accessor; all operations come from the abstract parent.
 */
public interface IVehiculeBeanAccessor extends IAbstractVehiculeBeanAccessor {

}
