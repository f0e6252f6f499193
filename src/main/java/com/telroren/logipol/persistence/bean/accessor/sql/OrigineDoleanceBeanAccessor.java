/*
 * Adds no queries of its own: every OrigineDoleance operation comes from the abstract parent, and
 * the protected constructor only hands the context upward.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IOrigineDoleanceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOrigineDoleanceBeanAccessor;

public class OrigineDoleanceBeanAccessor extends AbstractOrigineDoleanceBeanAccessor
        implements IOrigineDoleanceBeanAccessor {
    protected OrigineDoleanceBeanAccessor(IContext context) {
        super(context);
    }
}
