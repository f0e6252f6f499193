/*
 * Concrete SQL accessor bound to ISoussegmentBeanAccessor that declares nothing itself, leaving
 * all behaviour to AbstractSoussegmentBeanAccessor; the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ISoussegmentBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSoussegmentBeanAccessor;

public class SoussegmentBeanAccessor extends    AbstractSoussegmentBeanAccessor
                                     implements ISoussegmentBeanAccessor {

  protected SoussegmentBeanAccessor(IContext context) {
    super(context);
  }
}
