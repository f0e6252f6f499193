/*
 * Adds no methods; only the inherited SuiteObjet accessor contract applies.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteObjetBeanAccessor;

public interface ISuiteObjetBeanAccessor extends IAbstractSuiteObjetBeanAccessor {

}
