/*
 * Adds no methods; all TypeCalibre access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeCalibreBeanAccessor;

public interface ITypeCalibreBeanAccessor extends IAbstractTypeCalibreBeanAccessor {

}
