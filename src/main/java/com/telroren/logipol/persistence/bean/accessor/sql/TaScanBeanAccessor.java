/*
 * Binds the TaScan accessor interface to its abstract SQL base without adding behaviour; the
 * protected constructor only hands the context to that base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITaScanBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaScanBeanAccessor;

public class TaScanBeanAccessor extends AbstractTaScanBeanAccessor implements ITaScanBeanAccessor
{
	protected TaScanBeanAccessor( IContext context )
	{
		super( context );
	}
}
