/*
 * Connects the TypeReglement accessor interface to its abstract SQL base with no added behaviour;
 * the protected constructor forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeReglementBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeReglementBeanAccessor;

public class TypeReglementBeanAccessor extends AbstractTypeReglementBeanAccessor implements ITypeReglementBeanAccessor
{
	protected TypeReglementBeanAccessor( IContext context )
	{
		super( context );
	}
}
