/*
 * Links the FunIdentiteSimple accessor interface to its abstract SQL base without any added
 * queries.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunIdentiteSimpleBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunIdentiteSimpleBeanAccessor;

/**
 * Handle access to FunIdentiteSimple beans.
 */
public class FunIdentiteSimpleBeanAccessor extends AbstractFunIdentiteSimpleBeanAccessor implements IFunIdentiteSimpleBeanAccessor
{
	/**
	 * Protected constructor that only passes the context on.
	 */
	protected FunIdentiteSimpleBeanAccessor(IContext context)
	{
		super(context);
	}

}
