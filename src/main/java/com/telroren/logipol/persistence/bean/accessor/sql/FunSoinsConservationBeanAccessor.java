/*
 * Links the FunSoinsConservation accessor interface to its abstract SQL base and adds no queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunSoinsConservationBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunSoinsConservationBeanAccessor;

/**
 * Handle access to FunSoinsConservation beans.
 */
public class FunSoinsConservationBeanAccessor extends AbstractFunSoinsConservationBeanAccessor implements IFunSoinsConservationBeanAccessor
{
    /**
     * Protected constructor that only hands the context to the base.
     */
    protected FunSoinsConservationBeanAccessor(IContext context)
    {
        super(context);
    }
}
