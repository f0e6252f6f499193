/*
 * Links the TypeAbsence accessor interface to its abstract SQL base without adding behaviour; its
 * protected constructor only forwards the context to that base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeAbsenceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeAbsenceBeanAccessor;

public class TypeAbsenceBeanAccessor extends AbstractTypeAbsenceBeanAccessor implements ITypeAbsenceBeanAccessor
{
    protected TypeAbsenceBeanAccessor( IContext context )
    {
        super( context );
    }
}
