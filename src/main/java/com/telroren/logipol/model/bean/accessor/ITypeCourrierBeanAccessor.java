/*
 * Adds no methods; all TypeCourrier access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeCourrierBeanAccessor;

public interface ITypeCourrierBeanAccessor extends IAbstractTypeCourrierBeanAccessor {

}
