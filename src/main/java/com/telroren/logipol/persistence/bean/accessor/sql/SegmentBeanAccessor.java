/*
 * Connects the segment accessor interface to its abstract SQL base; the only code added is a
 * protected constructor that passes the context up.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ISegmentBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSegmentBeanAccessor;

public class SegmentBeanAccessor extends AbstractSegmentBeanAccessor implements ISegmentBeanAccessor {
  protected SegmentBeanAccessor(IContext context) {
    super(context);
  }
}
