/*
 * Joins the TypePatrouille accessor interface to its abstract SQL base without extra behaviour;
 * the protected constructor only passes the context upward.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypePatrouilleBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypePatrouilleBeanAccessor;

public class TypePatrouilleBeanAccessor extends AbstractTypePatrouilleBeanAccessor implements ITypePatrouilleBeanAccessor
{
	protected TypePatrouilleBeanAccessor( IContext context )
	{
		super( context );
	}
}
