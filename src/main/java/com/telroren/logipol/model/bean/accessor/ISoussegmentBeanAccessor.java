/*
 * Adds no methods; all Soussegment access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSoussegmentBeanAccessor;

public interface ISoussegmentBeanAccessor extends IAbstractSoussegmentBeanAccessor {

}
