/*
 * Adds no methods; only the inherited TypeArme accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeArmeBeanAccessor;

public interface ITypeArmeBeanAccessor extends IAbstractTypeArmeBeanAccessor {

}
