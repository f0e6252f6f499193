/*
 * Ties the TypeArrete accessor interface to its abstract SQL base and adds nothing; the protected
 * constructor passes the context to that base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeArreteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeArreteBeanAccessor;

public class TypeArreteBeanAccessor extends AbstractTypeArreteBeanAccessor implements ITypeArreteBeanAccessor
{
	protected TypeArreteBeanAccessor( IContext context )
	{
		super( context );
	}
}
