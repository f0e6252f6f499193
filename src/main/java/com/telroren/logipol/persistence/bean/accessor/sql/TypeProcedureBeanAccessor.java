/*
 * Binds the TypeProcedure accessor interface to its abstract SQL base and adds nothing; the
 * protected constructor hands the context over.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeProcedureBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeProcedureBeanAccessor;

public class TypeProcedureBeanAccessor extends AbstractTypeProcedureBeanAccessor implements ITypeProcedureBeanAccessor
{
	protected TypeProcedureBeanAccessor( IContext context )
	{
		super( context );
	}
}
