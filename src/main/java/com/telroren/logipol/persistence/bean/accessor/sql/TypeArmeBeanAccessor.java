/*
 * Binds the TypeArme accessor interface to its abstract SQL base with no extra behaviour; the
 * protected constructor only hands over the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeArmeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeArmeBeanAccessor;

public class TypeArmeBeanAccessor extends AbstractTypeArmeBeanAccessor implements ITypeArmeBeanAccessor
{
	protected TypeArmeBeanAccessor( IContext context )
	{
		super( context );
	}
}
