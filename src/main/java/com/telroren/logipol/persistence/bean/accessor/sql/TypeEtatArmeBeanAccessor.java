/*
 * Connects the TypeEtatArme accessor interface to its abstract SQL base without adding behaviour;
 * its protected constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeEtatArmeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeEtatArmeBeanAccessor;

public class TypeEtatArmeBeanAccessor extends AbstractTypeEtatArmeBeanAccessor implements ITypeEtatArmeBeanAccessor
{
    protected TypeEtatArmeBeanAccessor( IContext context )
    {
        super( context );
    }
}
