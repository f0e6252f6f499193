/*
 * Concrete SQL accessor bound to IServicePriseBeanAccessor with no behaviour of its own; every
 * operation is inherited from AbstractServicePriseBeanAccessor, and the constructor only forwards
 * the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IServicePriseBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractServicePriseBeanAccessor;

public class ServicePriseBeanAccessor extends    AbstractServicePriseBeanAccessor
                                      implements IServicePriseBeanAccessor {

  protected ServicePriseBeanAccessor(IContext context) {
    super(context);
  }
}
