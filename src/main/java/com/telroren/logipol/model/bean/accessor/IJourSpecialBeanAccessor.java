/*
 * Adds no members beyond those of the abstract jour special accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractJourSpecialBeanAccessor;

public interface IJourSpecialBeanAccessor extends IAbstractJourSpecialBeanAccessor {

}
