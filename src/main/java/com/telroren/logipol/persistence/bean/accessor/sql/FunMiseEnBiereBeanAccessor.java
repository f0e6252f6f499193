/*
 * Links the FunMiseEnBiere accessor interface to its abstract SQL base without any added queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunMiseEnBiereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunMiseEnBiereBeanAccessor;

/**
 * Handle access to FunMiseEnBiere beans.
 */
public class FunMiseEnBiereBeanAccessor extends AbstractFunMiseEnBiereBeanAccessor implements IFunMiseEnBiereBeanAccessor
{
    /**
     * Protected constructor that only forwards the context.
     */
    protected FunMiseEnBiereBeanAccessor(IContext context)
    {
        super(context);
    }
}
