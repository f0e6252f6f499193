/*
 * Declares no members; every operation is inherited from IAbstractCartoFiltreBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCartoFiltreBeanAccessor;

public interface ICartoFiltreBeanAccessor extends IAbstractCartoFiltreBeanAccessor {

}
