/*
 * Concrete SQL accessor for this bean type; it adds nothing of its own and takes all behaviour
 * from its abstract base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeSortieFourriereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeSortieFourriereBeanAccessor;

public class TypeSortieFourriereBeanAccessor extends AbstractTypeSortieFourriereBeanAccessor implements ITypeSortieFourriereBeanAccessor
{

    /**
     * Protected, so only this package or subclasses can create it.
     */
    protected TypeSortieFourriereBeanAccessor(IContext c)
    {
	super(c);
    }

}
