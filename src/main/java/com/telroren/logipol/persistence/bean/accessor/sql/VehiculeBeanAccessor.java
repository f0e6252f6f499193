/*
 * Concrete SQL accessor for vehicles; every query comes from the inherited base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IVehiculeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractVehiculeBeanAccessor;

public class VehiculeBeanAccessor extends AbstractVehiculeBeanAccessor implements IVehiculeBeanAccessor
{

    /**
     * Protected, so outside code cannot create one directly.
     */
    protected VehiculeBeanAccessor(IContext c)
    {
	super(c);
    }

}
