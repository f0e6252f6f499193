/*
 * Links the FunAutorisationInhumer accessor interface to its abstract SQL base and adds no extra
 * queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationInhumerBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunAutorisationInhumerBeanAccessor;

/**
 * Handle access to FunAutorisationInhumer beans.
 */
public class FunAutorisationInhumerBeanAccessor extends AbstractFunAutorisationInhumerBeanAccessor
    implements IFunAutorisationInhumerBeanAccessor
{
    /**
     * Protected constructor that only hands the context to the base.
     */
    protected FunAutorisationInhumerBeanAccessor(IContext context)
    {
        super(context);
    }
}
