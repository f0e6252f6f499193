/*
 * Concrete SQL accessor bound to ITaCodeEtatBeanAccessor with nothing of its own; all behaviour
 * comes from AbstractTaCodeEtatBeanAccessor, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITaCodeEtatBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaCodeEtatBeanAccessor;

public class TaCodeEtatBeanAccessor extends    AbstractTaCodeEtatBeanAccessor
                                    implements ITaCodeEtatBeanAccessor {

  protected TaCodeEtatBeanAccessor(IContext context) {
    super(context);
  }
}
