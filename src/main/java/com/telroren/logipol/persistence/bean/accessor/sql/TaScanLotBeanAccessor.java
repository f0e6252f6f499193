/*
 * Joins the TaScanLot accessor interface to its abstract SQL base without extra behaviour; the
 * protected constructor forwards the context to the base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITaScanLotBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaScanLotBeanAccessor;

public class TaScanLotBeanAccessor extends AbstractTaScanLotBeanAccessor implements ITaScanLotBeanAccessor
{
	protected TaScanLotBeanAccessor( IContext context )
	{
		super( context );
	}
}
