/*
 * Links the FunTransAvantMiseEnBiere accessor interface to its abstract SQL base and defines no
 * further queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunTransAvantMiseEnBiereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunTransAvantMiseEnBiereBeanAccessor;

/**
 * Handle access to FunTransAvantMiseEnBiere beans.
 */
public class FunTransAvantMiseEnBiereBeanAccessor extends AbstractFunTransAvantMiseEnBiereBeanAccessor implements IFunTransAvantMiseEnBiereBeanAccessor
{
    /**
     * Protected constructor that only passes the context on.
     */
    protected FunTransAvantMiseEnBiereBeanAccessor(IContext context)
    {
        super(context);
    }
}
