/*
 * Links the FunTransApresMiseEnBiere accessor interface to its abstract SQL base and defines no
 * further queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunTransApresMiseEnBiereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunTransApresMiseEnBiereBeanAccessor;

/**
 * Handle access to FunTransApresMiseEnBiere beans.
 */
public class FunTransApresMiseEnBiereBeanAccessor extends AbstractFunTransApresMiseEnBiereBeanAccessor implements IFunTransApresMiseEnBiereBeanAccessor
{
    /**
     * Protected constructor that only hands the context to the base.
     */
    protected FunTransApresMiseEnBiereBeanAccessor(IContext context)
    {
        super(context);
    }
}
