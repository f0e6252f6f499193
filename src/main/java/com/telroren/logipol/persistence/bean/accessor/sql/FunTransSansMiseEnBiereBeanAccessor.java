/*
 * Links the FunTransSansMiseEnBiere accessor interface to its abstract SQL base and adds no
 * queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunTransSansMiseEnBiereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunTransSansMiseEnBiereBeanAccessor;

/**
 * Handle access to FunTransSansMiseEnBiere beans.
 */
public class FunTransSansMiseEnBiereBeanAccessor extends AbstractFunTransSansMiseEnBiereBeanAccessor implements IFunTransSansMiseEnBiereBeanAccessor
{
    /**
     * Protected constructor that only forwards the context.
     */
    protected FunTransSansMiseEnBiereBeanAccessor(IContext context)
    {
        super(context);
    }
}
