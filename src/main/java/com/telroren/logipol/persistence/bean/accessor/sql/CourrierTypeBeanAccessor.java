/*
 * Concrete SQL accessor for courrier types that adds nothing of its own. All behaviour is
 * inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICourrierTypeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCourrierTypeBeanAccessor;

public class CourrierTypeBeanAccessor extends AbstractCourrierTypeBeanAccessor implements ICourrierTypeBeanAccessor {
    protected CourrierTypeBeanAccessor(IContext pContext) {
        super(pContext);
    }
}
