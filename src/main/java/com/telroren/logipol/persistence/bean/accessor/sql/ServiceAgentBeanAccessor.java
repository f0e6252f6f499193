/*
 * Concrete SQL accessor bound to IServiceAgentBeanAccessor that declares no behaviour of its own,
 * so every operation comes from AbstractServiceAgentBeanAccessor; the constructor only forwards
 * the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IServiceAgentBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractServiceAgentBeanAccessor;

public class ServiceAgentBeanAccessor extends    AbstractServiceAgentBeanAccessor
                                      implements IServiceAgentBeanAccessor {

  protected ServiceAgentBeanAccessor(IContext context) {
    super(context);
  }
}
