/*
 * Concrete SQL accessor bound to ITaCouleurBeanAccessor with nothing of its own; all behaviour
 * comes from AbstractTaCouleurBeanAccessor, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITaCouleurBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaCouleurBeanAccessor;

public class TaCouleurBeanAccessor extends    AbstractTaCouleurBeanAccessor
                                   implements ITaCouleurBeanAccessor {

  protected TaCouleurBeanAccessor(IContext context) {
    super(context);
  }
}
