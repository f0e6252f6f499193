/*
 * Adds no methods; only the inherited TypeArrete accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeArreteBeanAccessor;

public interface ITypeArreteBeanAccessor extends IAbstractTypeArreteBeanAccessor {

}
