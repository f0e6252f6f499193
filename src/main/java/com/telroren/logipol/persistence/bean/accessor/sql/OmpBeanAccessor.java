/*
 * Ties the Omp accessor interface to the inherited SQL accessor, adding nothing; the protected
 * constructor only passes the context to the parent.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IOmpBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOmpBeanAccessor;

public class OmpBeanAccessor extends AbstractOmpBeanAccessor
        implements IOmpBeanAccessor {
    protected OmpBeanAccessor(IContext context) {
        super(context);
    }
}
