/*
 * Adds no methods; all SuiteAnimaux access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteAnimauxBeanAccessor;

public interface ISuiteAnimauxBeanAccessor extends IAbstractSuiteAnimauxBeanAccessor {

}
