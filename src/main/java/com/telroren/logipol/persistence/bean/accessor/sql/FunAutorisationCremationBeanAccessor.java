/*
 * Links the FunAutorisationCremation accessor interface to its abstract SQL base and defines no
 * extra queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationCremationBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunAutorisationCremationBeanAccessor;

/**
 * Handle access to FunAutorisationCremation beans.
 */
public class FunAutorisationCremationBeanAccessor extends AbstractFunAutorisationCremationBeanAccessor
    implements IFunAutorisationCremationBeanAccessor
{
    /**
     * Protected, so only this package or subclasses can build it; it only forwards the context.
     */
    protected FunAutorisationCremationBeanAccessor(IContext context)
    {
        super(context);
    }
}
