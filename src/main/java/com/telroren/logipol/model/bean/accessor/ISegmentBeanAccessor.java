/*
 * Adds no methods; only the inherited Segment accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSegmentBeanAccessor;

public interface ISegmentBeanAccessor extends IAbstractSegmentBeanAccessor {

}
