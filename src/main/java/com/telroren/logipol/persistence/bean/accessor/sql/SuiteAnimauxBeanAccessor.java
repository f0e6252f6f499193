/*
 * Concrete SQL accessor bound to ISuiteAnimauxBeanAccessor that declares nothing itself, leaving
 * all behaviour to AbstractSuiteAnimauxBeanAccessor; the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ISuiteAnimauxBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSuiteAnimauxBeanAccessor;

public class SuiteAnimauxBeanAccessor extends    AbstractSuiteAnimauxBeanAccessor
                                      implements ISuiteAnimauxBeanAccessor {

  protected SuiteAnimauxBeanAccessor(IContext context) {
    super(context);
  }
}
