/*
 * Adds no methods; all Surveillance access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSurveillanceBeanAccessor;

public interface ISurveillanceBeanAccessor extends IAbstractSurveillanceBeanAccessor {

}
