/*
 * Ties the TypeHeuresSupplementaires accessor interface to its abstract SQL base with no added
 * behaviour; the protected constructor simply hands the context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeHeuresSupplementairesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeHeuresSupplementairesBeanAccessor;

public class TypeHeuresSupplementairesBeanAccessor extends AbstractTypeHeuresSupplementairesBeanAccessor implements ITypeHeuresSupplementairesBeanAccessor
{
    protected TypeHeuresSupplementairesBeanAccessor( IContext context )
    {
        super( context );
    }
}
