/*
 * Adds no methods; all TypeReglement access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeReglementBeanAccessor;

public interface ITypeReglementBeanAccessor extends IAbstractTypeReglementBeanAccessor {

}
