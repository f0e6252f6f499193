/*
 * Binds the bank accessor interface to the inherited abstract SQL accessor, and all data access
 * comes from that parent.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IBanqueBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBanqueBeanAccessor;

/**
 * The BanqueBeanAccessor implements the concrete data access.
 */
public class BanqueBeanAccessor
	extends AbstractBanqueBeanAccessor
	implements IBanqueBeanAccessor
{
	/**
	 * Being protected, it can only be built from this package or a subclass.
	 */
	protected BanqueBeanAccessor(IContext context)
	{
		super(context);
	}
}
