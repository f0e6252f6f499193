/*
 * Joins the TypeCalibre accessor interface to its abstract SQL base without added behaviour; the
 * protected constructor only forwards the context upward.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeCalibreBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeCalibreBeanAccessor;

public class TypeCalibreBeanAccessor extends AbstractTypeCalibreBeanAccessor implements ITypeCalibreBeanAccessor
{
	protected TypeCalibreBeanAccessor( IContext context )
	{
		super( context );
	}
}
