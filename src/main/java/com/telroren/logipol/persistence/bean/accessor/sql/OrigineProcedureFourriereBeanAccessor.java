/*
 * Pairs the OrigineProcedureFourriere model interface with the inherited SQL implementation;
 * nothing is overridden, and the protected constructor simply forwards its context to the parent
 * class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IOrigineProcedureFourriereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOrigineProcedureFourriereBeanAccessor;

public class OrigineProcedureFourriereBeanAccessor extends AbstractOrigineProcedureFourriereBeanAccessor
        implements IOrigineProcedureFourriereBeanAccessor {
    protected OrigineProcedureFourriereBeanAccessor(IContext context) {
        super(context);
    }
}
