/*
 * Concrete SQL accessor bound to ISurveillanceBeanAccessor that declares nothing itself, leaving
 * all behaviour to AbstractSurveillanceBeanAccessor; the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ISurveillanceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSurveillanceBeanAccessor;

public class SurveillanceBeanAccessor extends    AbstractSurveillanceBeanAccessor
                                      implements ISurveillanceBeanAccessor {

  protected SurveillanceBeanAccessor(IContext context) {
    super(context);
  }
}
