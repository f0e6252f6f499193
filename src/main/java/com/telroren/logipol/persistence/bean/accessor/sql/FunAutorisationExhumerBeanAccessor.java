/*
 * Links the FunAutorisationExhumer accessor interface to its abstract SQL base and adds no extra
 * queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationExhumerBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunAutorisationExhumerBeanAccessor;

/**
 * Handle access to FunAutorisationExhumer beans.
 */
public class FunAutorisationExhumerBeanAccessor extends AbstractFunAutorisationExhumerBeanAccessor
    implements IFunAutorisationExhumerBeanAccessor
{
    /**
     * Protected constructor that only forwards the context to the base.
     */
    protected FunAutorisationExhumerBeanAccessor(IContext context)
    {
        super(context);
    }
}
