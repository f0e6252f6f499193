/*
 * Concrete SQL accessor bound to ISuiteObjetBeanAccessor that declares nothing itself, leaving all
 * behaviour to AbstractSuiteObjetBeanAccessor; the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ISuiteObjetBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSuiteObjetBeanAccessor;

public class SuiteObjetBeanAccessor extends    AbstractSuiteObjetBeanAccessor
                                    implements ISuiteObjetBeanAccessor {

  protected SuiteObjetBeanAccessor(IContext context) {
    super(context);
  }
}
