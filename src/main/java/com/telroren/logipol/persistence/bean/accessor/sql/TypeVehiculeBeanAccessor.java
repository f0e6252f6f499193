/*
 * Concrete SQL accessor for vehicle types; all behaviour comes from the abstract base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeVehiculeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeVehiculeBeanAccessor;

public class TypeVehiculeBeanAccessor extends AbstractTypeVehiculeBeanAccessor implements ITypeVehiculeBeanAccessor
{

    /**
     * Protected, so only this package or subclasses can create one.
     */
    protected TypeVehiculeBeanAccessor(IContext c)
    {
	super(c);

    }

}
