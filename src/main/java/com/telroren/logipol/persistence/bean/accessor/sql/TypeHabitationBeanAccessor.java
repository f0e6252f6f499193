/*
 * Binds the TypeHabitation accessor interface to its abstract SQL base and adds nothing; the
 * protected constructor passes the context up to that base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeHabitationBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeHabitationBeanAccessor;

public class TypeHabitationBeanAccessor extends AbstractTypeHabitationBeanAccessor implements ITypeHabitationBeanAccessor
{

	protected TypeHabitationBeanAccessor( IContext context )
	{
		super( context );
	}
}
